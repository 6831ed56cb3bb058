package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Lays out a header row of cells, each cell sized by a width lookup and filled by the
// supplied header content and icon composables.
@Composable
fun <T> HeaderRowTable(columnCount: Int, cellWidth: (Int) -> Dp, data: List<T>, modifier: Modifier = Modifier, headerCellContent: @Composable (Int) -> Unit, headerCellIcon: @Composable (Int) -> Unit) {

    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The range is inclusive, so columnCount + 1 cells are laid out and cellWidth and both
            // header callbacks receive indices 0 through columnCount.
            for (colIndex in 0..columnCount) {

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // Only rowIndex 0 draws anything, so each column gets exactly one header cell,
                    // and the header still renders when data is empty.
                    for (rowIndex in 0..data.size) {

                        if (rowIndex == 0) {

                            // A transparent contentColor means header text and icons that take
                            // their colour from the surface come out invisible, so the header
                            // callbacks must set their own colour.
                            Surface(
                                modifier = Modifier
                                    .width(cellWidth(colIndex))
                                    .wrapContentHeight(),
                                color = Color.Transparent,
                                contentColor = Color.Transparent
                            ) {

                                HeaderCellSurface(colIndex, headerCellIcon, headerCellContent)

                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun HeaderCellSurface(columnIndex: Int, headerCellIcon: @Composable (Int) -> Unit, headerCellContent: @Composable (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        headerCellIcon(columnIndex)
        headerCellContent(columnIndex)
    }
}

@Composable
fun <T> DataTable(
    columnCount: Int,
    rowCount: Int,
    modifier: Modifier = Modifier,
    cellWidth: (Int) -> Dp,
    tableData: List<T>,
    headerCellContent: @Composable (Int) -> Unit,
    rowCellContent: @Composable (Int, Int) -> Unit,
    headerCellIcon: @Composable (Int) -> Unit,
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The list holds rowCount + 1 items: item 0 is the header row and items 1..rowCount are
        // data rows.
        LazyColumn(modifier = Modifier
            .fillMaxWidth(),
            content = {

                items((rowCount + 1)) { rowIndex ->

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The range is inclusive, giving columnCount + 1 cells per row, the same
                        // count as the header.
                        for (colIndex in 0..columnCount) {

                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                                if (rowIndex == 0) {

                                    // Header and body cells both take their width from
                                    // cellWidth(colIndex), which keeps each column aligned across
                                    // rows.
                                    Surface(
                                        modifier = Modifier
                                            .width(cellWidth(colIndex))
                                            .wrapContentHeight(),
                                        color = Color.Transparent,
                                        contentColor = Color.Transparent
                                    ) {
                                        HeaderCellSurface(colIndex, headerCellIcon, headerCellContent)
                                    }
                                } else {

                                    Surface(
                                        modifier = Modifier
                                            .width(cellWidth(colIndex))
                                            .wrapContentHeight(),
                                        color = Color.Transparent,
                                        contentColor = Color.Black
                                    ) {

                                        // The header's offset is removed here, so rowCellContent
                                        // sees row indices 0 through rowCount - 1; for example,
                                        // list item 3 becomes data row 2.
                                        rowCellContent((rowIndex - 1), colIndex)
                                    }
                                }

                            }
                        }
                    }

                }
            })

    }

}
