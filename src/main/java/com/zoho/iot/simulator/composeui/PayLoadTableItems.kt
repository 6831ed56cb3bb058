package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.ui.theme.LocalCustomColorsPalette
import com.zoho.iot.simulator.viewmodel.TelemetryData

/**
 * Emits one lazy item per cell, column by column: a header, then one per entry. With 3 columns and
 * 4 entries, items 0-4 all belong to column 0. Empty data emits only the headers.
 */
internal fun LazyListScope.PayLoadTableItems(
    columnCount: Int,
    data: List<TelemetryData>,
    cellWidth: (Int) -> Dp,
    cellContent: @Composable (rowIndex: Int, columnIndex: Int, data: List<TelemetryData>) -> Unit,
) {

    for (column in 0 until columnCount) {
        // Row 0 is the header, so row - 1 is the position in data.
        for (row in 0..data.size) {
            when (row) {
                1 -> { // highlighted data row
                    item {
                        Surface(
                            modifier = Modifier
                                .width(cellWidth(column)),
                            color = LocalCustomColorsPalette.current.pureWhite,
                            contentColor = LocalCustomColorsPalette.current.pureBlack,
                            tonalElevation = 0.dp,
                            shadowElevation = 0.dp,
                        ) {
                            // Passes row, one past the list position, so the first entry arrives
                            // as rowIndex 1.
                            cellContent(row, column, data)
                        }
                    }
                }
                0 -> { // header row
                    item {
                        Surface(
                            modifier = Modifier
                                .width(cellWidth(column)),
                            color = LocalCustomColorsPalette.current.boxColor,
                            contentColor = LocalCustomColorsPalette.current.dashBoardLabelName,
                            tonalElevation = 0.dp,
                            shadowElevation = 0.dp,
                        ) {
                            // The header passes 0 rather than row, so its cells always receive
                            // rowIndex 0.
                            cellContent(0, column, data)
                        }
                    }
                }
                else -> {
                    // Rows from the second entry onward get a transparent background.
                    item {
                        Surface(
                            modifier = Modifier
                                .width(cellWidth(column)),
                            color = Color.Transparent,
                            contentColor = Color.Transparent,
                            tonalElevation = 0.dp,
                            shadowElevation = 0.dp,
                        ) {
                            cellContent(row, column, data)
                        }
                    }
                }
            }
        }

    }
}
