package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <T> PayLoadTable(
    isLiveUpdate: Boolean,
    columnCount: Int,
    cellWidth: (Int) -> Dp,
    data: List<T>,
    modifier: Modifier = Modifier,
    cellContent: @Composable (Int, T, T) -> Unit,
) {
    Surface(
            modifier = modifier.fillMaxSize(),
            color = Color.Transparent,
    ) {
        Row(
                modifier = Modifier.padding(all = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            LazyColumn(
                    modifier = Modifier.wrapContentHeight().background(Color.Transparent)
            ) {
                // Empty data yields no rows, only the padded surface.
                items(data) { item ->
                    Row {
                        // The range is inclusive, so each row draws columnCount + 1 cells, indices
                        // 0 through columnCount, matching the header's repeat count.
                        for (column in 0..columnCount) {
                            Box(modifier = Modifier.width(cellWidth(column))) {
                                // Both T arguments receive the same row item.
                                cellContent(column, item, item)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun <T> HeaderTable(
    columnCount: Int,
    cellWidth: (Int) -> Dp,
    data: List<T>,
    modifier: Modifier = Modifier,
    headerCellContent: @Composable (Int) -> Unit,
    headerCellIcon: @Composable (Int) -> Unit,
) {
    Surface(
            modifier = modifier,
            color = Color.Transparent,
    ) {
        Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            // Runs columnCount + 1 times and uses the same cellWidth per index as PayLoadTable, so
            // header cells line up with the payload cells below.
            repeat(columnCount + 1) { column ->
                Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first row of each column holds the header cell
                    repeat(data.size + 1) { row ->
                        if (row == 0) {
                            // With empty data the row loop still runs once, so the header cell
                            // always draws; rows after 0 draw nothing.
                            Surface(
                                    modifier = Modifier.width(cellWidth(column)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent,
                            ) {
                                // The icon sits after the header content, inside the column's
                                // fixed width.
                                Row {
                                    headerCellContent(column)
                                    headerCellIcon(column)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
