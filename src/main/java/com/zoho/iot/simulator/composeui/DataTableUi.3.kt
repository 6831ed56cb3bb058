package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Generic header table: lays out a row of columns, each sized by its width function, and
// fills the header cells with the supplied content and icon slots.
@Composable
fun <T> PayLoadHeaderTable(columnCount: Int, cellWidth: (colIndex: Int) -> Dp,
                           data: List<T>, modifier: Modifier = Modifier,
                           headerCellContent: @Composable (colIndex: Int) -> Unit,
                           headerCellIcon: @Composable (colIndex: Int) -> Unit

) {
    val padding = 16.dp

    // The transparent color lets the parent's background show through the header.
    Surface(modifier = modifier, color = Color.Transparent) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The range is inclusive, so this runs columnCount + 1 times and cellWidth and both
            // slots receive indexes 0 through columnCount.
            for (colIndex in 0..columnCount) {

                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // Only the first row carries the header cell; the other rows draw nothing.
                    for (rowIndex in 0..data.size) {
                        // 0..data.size always contains 0, so the header cell is drawn even when
                        // data is empty; rows 1 and up draw nothing.
                        when (rowIndex) {
                            // Each column's width comes only from cellWidth(colIndex); the Column
                            // itself adds no sizing.
                            0 -> Surface(modifier = Modifier.width(cellWidth(colIndex)),
                                color = Color.Transparent, contentColor = Color.Transparent,
                                content = {
                                    PayLoadHeaderCell(headerCellIcon, colIndex, headerCellContent)
                                })
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
