package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The Table composable lays out a grid of cells with one column per column index
// and one transparent, fixed-width surface per row. Row index 0 draws nothing.
// The cell contents are supplied by the caller.
@Composable
fun <T> Table(
    columnCount: Int,
    cellWidth: (Int) -> Dp,
    data: List<T>,
    modifier: Modifier = Modifier,
    cellContent: @Composable (columnIndex: Int, T, T) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // A columnCount of zero or less gives an empty range and leaves only the padded, empty
            // row.
            for (columnIndex in 0 until columnCount) {
                // Each column stacks its cells on its own, so cells line up across columns only
                // when the cells of each row index have equal heights.
                Column {
                    // The inclusive range runs data.size + 1 times, and index 0 draws nothing, so
                    // each column gets exactly data.size cells. With 3 items, rows 1, 2 and 3 go
                    // to TableCell2, TableCell1 and TableCell3. Empty data draws no cells.
                    for (rowIndex in 0..data.size) {
                        when (rowIndex) {
                            0 -> {
                            }

                            2 -> {
                                // The width depends only on columnIndex, so every cell in a column
                                // shares one width.
                                Surface(
                                    modifier = Modifier.width(cellWidth(columnIndex)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent
                                ) {
                                    TableCell1(
                                        cellContent = cellContent,
                                        columnIndex = columnIndex,
                                        data = data,
                                        rowIndex = rowIndex
                                    )
                                }
                            }

                            1 -> {
                                Surface(
                                    modifier = Modifier.width(cellWidth(columnIndex)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent
                                ) {
                                    // Unlike the other two cell kinds, this one gets no rowIndex.
                                    TableCell2(
                                        cellContent = cellContent,
                                        columnIndex = columnIndex,
                                        data = data,
                                    )
                                }
                            }

                            else -> {
                                Surface(
                                    modifier = Modifier.width(cellWidth(columnIndex)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent
                                ) {
                                    TableCell3(
                                        cellContent = cellContent,
                                        columnIndex = columnIndex,
                                        data = data,
                                        rowIndex = rowIndex
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
