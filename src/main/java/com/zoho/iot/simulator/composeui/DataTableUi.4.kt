package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws a header row with one transparent column per index; only the first row slot of each
// column holds a header cell.
@Composable
fun <T> PayLoadHeaderRowTable(
    columnCount: Int,
    cellWidth: (Int) -> Dp,
    data: List<T>,
    modifier: Modifier = Modifier,
    headerCellContent: @Composable (Int) -> Unit,
    headerCellIcon: @Composable (Int) -> Unit
) {
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            (0..columnCount).forEach { columnIndex ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    (0..data.size).forEach { rowIndex ->
                        when (rowIndex) {
                            // Only row slot 0 draws anything, so the header never reads the items
                            // in data. Only data.size matters, and it just sets how many empty
                            // passes each column makes.
                            0 -> {
                                // Surface stacks its children in a Box, so the icon and the
                                // content overlap instead of sitting side by side. Because
                                // contentColor is transparent, text or icons that take the default
                                // content color draw invisibly unless they set their own color.
                                Surface(
                                    modifier = Modifier
                                        .width(cellWidth(columnIndex))
                                        .wrapContentHeight(),
                                    content = {
                                        headerCellIcon(columnIndex)
                                        headerCellContent(columnIndex)
                                    },
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
