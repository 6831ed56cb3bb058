/*
 * Builds Compose tables of telemetry readings: generic grid, header and lazy table layouts, the
 * per-sensor value cells that fill them, and the inner tables that wire the two together. Each
 * inner table stacks a header row table (HeaderRowTable, or HeaderTable in Demo_Table) above a
 * Table inside a horizontally scrolling Column. It hands both the same columnCount and cellWidth,
 * so header cells and body cells line up, and it reverses the telemetry list so its last entry
 * shows first. Visibility of a column comes from Prefs.getBoolean flags that default to true and,
 * for some columns, from granted runtime permissions. A hidden column stays in the layout at 0 dp
 * width instead of being removed, so column indices never shift.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.permissionhandler.locationPermission
import com.zoho.iot.simulator.permissionhandler.stepPermission
import com.zoho.iot.simulator.utils.getTimeInTable
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.TelemetryData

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
    // Cells are emitted column by column: the outer Row holds one Column per column index, and
    // each Column walks every row slot. Rows line up only because every cell in a column gets the
    // same cellWidth and every cell in a row has the same height. contentColor is transparent, so
    // content that takes its colour from LocalContentColor instead of setting one draws invisibly.
    // The cell composables used here set their text colour themselves.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        // The 16 dp inset matches the 16 dp start padding of HeaderRowTable and HeaderTable, so
        // body columns begin at the same x as the header columns above them.
        Row(modifier = Modifier.padding(16.dp)) {
            for (columnIndex in 0 until columnCount) {
                Column {
                    // The range is inclusive, so there are data.size + 1 row slots with slot 0
                    // empty, and slot n shows data[n - 1]. For three items, slot 1 gets (data[0],
                    // data[0]), slot 2 gets (data[1], data[0]) and slot 3 gets (data[2], data[1]).
                    // An empty list yields only slot 0, so every column is an empty Column.
                    for (rowIndex in 0..data.size) {
                        when (rowIndex) {
                            0 -> {
                            }

                            // Slot 2 is only reached when data has at least two items, so the
                            // second index here is always 0.
                            2 -> {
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

                            // Slot 1 goes through TableCell2, which takes no rowIndex, so no index
                            // below 0 is ever computed. Slot 2 and the else branch use the same
                            // index arithmetic.
                            1 -> {
                                Surface(
                                    modifier = Modifier.width(cellWidth(columnIndex)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent
                                ) {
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

// Row 2 of Table: the second item, handed with the item of the row above it.
@Composable
fun <T> TableCell1(cellContent: @Composable (Int, T, T) -> Unit, columnIndex: Int, data: List<T>, rowIndex: Int) {
    // With rowIndex 2 this reads data[1] and data[0]. In the reversed lists the inner tables pass,
    // the second argument is the reading that sits one row higher.
    cellContent(columnIndex, data[rowIndex - 1], data[rowIndex - 2])
}

// Row 1 of Table: the first item has no row above it, so it is handed as both items.
@Composable
fun <T> TableCell2(cellContent: @Composable (Int, T, T) -> Unit, columnIndex: Int, data: List<T>) {
    // Handing the same item twice means a cell that compares an item with its neighbour sees the
    // two as equal on the first row.
    cellContent(columnIndex, data[0], data[0])
}

// Rows 3 and on of Table: item rowIndex - 1, handed with the item of the row above it.
@Composable
fun <T> TableCell3(cellContent: @Composable (Int, T, T) -> Unit, columnIndex: Int, data: List<T>, rowIndex: Int) {
    // For rowIndex 5 this is data[4] with data[3]. Table never passes a rowIndex above data.size,
    // so both indices stay within the list.
    cellContent(columnIndex, data[rowIndex - 1], data[rowIndex - 2])
}

// Payload header cell: the column's icon above its label, centred in the column's width.
@Composable
fun PayLoadHeaderCell(headerCellIcon: @Composable (Int) -> Unit, columnIndex: Int, headerCellContent: @Composable (Int) -> Unit) {
    // fillMaxWidth takes the width of the caller's Surface, which is cellWidth of the column, and
    // CenterHorizontally centres both slots inside it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        headerCellIcon(columnIndex)
        headerCellContent(columnIndex)
    }
}

// Header label of the three-column inner tables (message, time, value), dark text for their white
// panel.
@Composable
fun DataPointDate(columnIndex: Int) {
    // HeaderRowTable with columnCount 3 asks only for indices 0 to 2. Any other index would get an
    // empty label.
    InnerTableHeaderText(
        when (columnIndex) {
            0 -> "Msg"
            1 -> "Time"
            2 -> "Value"
            else -> ""
        }
    )
}

// Header label of the x/y/z inner tables (message, time, then one column per axis).
@Composable
fun time_Data_Callback(key: Int) {
    // Keys outside 0 to 4 get an empty string. With columnCount 5, HeaderRowTable passes only 0 to
    // 4.
    InnerTableHeaderText(
        when (key) {
            0 -> "Msg"
            1 -> "Time"
            2 -> "X"
            3 -> "Y"
            4 -> "Z"
            else -> ""
        }
    )
}

// Header icon of the x/y/z inner tables, the icons of InnerTableHeaderIcon with one value icon per
// axis column.
@Composable
fun value_Data_Callback(key: Int) {
    // For key 3 (the Y column) this asks InnerTableHeaderIcon for index 2, and keys 2 and 4 do the
    // same. Keys 0 and 1, and anything outside 2 to 4, pass through unchanged.
    InnerTableHeaderIcon(if (key in 2..4) 2 else key)
}

/**
 * Shared label style of the inner table headers: bold black text on one line, ellipsised when the
 * column is too narrow. The colour is set in the style, so the label still shows inside the
 * transparent-content Surfaces that HeaderRowTable wraps header cells in.
 */
@Composable
private fun InnerTableHeaderText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
        )
    )
}

// Value cell of the inner tables: a divider above one line of text.
@Composable
fun Value_Data_Callback(key: String) {
    // An icon size of 0 dp gives the timer image no size, so only the text is visible.
    // InnerTableValueCell still needs a drawable even when it takes no space.
    InnerTableValueCell(key, 0.dp, R.drawable.timer_vector)
}

// Value cell of the steps table (message count, time, steps): the steps column carries a small
// green up arrow.
@Composable
fun StepsTableCell(pos: Int, item: TelemetryData, olditem: TelemetryData) {
    // pos is Table's column index. Column 2 shows item.steps exactly as stored, and any pos other
    // than 0, 1 or 2 gives an empty cell.
    val showData = when (pos) {
        0 -> item.messageCount.toString()
        1 -> getTimeInTable(item.messageTime.toString())
        2 -> item.steps
        else -> ""
    }
    // Only the steps column gets a visible 10 dp green arrow. Every other column passes 0 dp with
    // the timer drawable, which leaves just the text.
    InnerTableValueCell(showData, if (pos == 2) 10.dp else 0.dp, if (pos == 2) R.drawable.arrowup_green else R.drawable.timer_vector)
}

/**
 * Shared value cell of the inner tables. The divider is drawn above the row, so each cell's
 * divider separates it from the row above. The text is black at half opacity, kept to one line and
 * cut with an ellipsis.
 */
@Composable
private fun InnerTableValueCell(showData: String, iconSize: Dp, drawable: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(thickness = 0.2.dp, color = Color.Black.copy(alpha = 0.3f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description leaves the icon without a spoken label.
            Image(painterResource(drawable), "", modifier = Modifier.size(iconSize))
            Text(
                showData,
                modifier = Modifier.padding(16.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.Black.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
        }
    }
}

/**
 * Lazy variant of Table: items(data) turns each list element into one Row of cells, so only
 * visible rows are composed and there is no empty slot 0. The column range is inclusive, so
 * columnCount + 1 cells are laid out, and cellWidth and cellContent are called for indices 0
 * through columnCount.
 */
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
                items(data) { item ->
                    Row {
                        for (column in 0..columnCount) {
                            Box(modifier = Modifier.width(cellWidth(column))) {
                                // Each cell receives the same item as both arguments, so a cell
                                // here never sees a neighbouring reading.
                                cellContent(column, item, item)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header-only layout used by Demo_Table. repeat(columnCount + 1) gives columns 0 through
 * columnCount, one more than Table's 0 until columnCount. With Demo_Table's 14 this asks cellWidth
 * for index 14, which that lookup answers with 0 dp. In each header cell the content slot comes
 * before the icon slot in a Row.
 */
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
        // The Row fills the width and pads 16 dp on every side, the same inset as the Table body.
        Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            repeat(columnCount + 1) { column ->
                Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first row of each column holds the header cell
                    repeat(data.size + 1) { row ->
                        if (row == 0) {
                            Surface(
                                    modifier = Modifier.width(cellWidth(column)),
                                    color = Color.Transparent,
                                    contentColor = Color.Transparent,
                            ) {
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

// Generic header table: lays out a row of columns, each sized by its width function, and
// fills the header cells with the supplied content and icon slots.
@Composable
fun <T> PayLoadHeaderTable(columnCount: Int, cellWidth: (colIndex: Int) -> Dp,
                           data: List<T>, modifier: Modifier = Modifier,
                           headerCellContent: @Composable (colIndex: Int) -> Unit,
                           headerCellIcon: @Composable (colIndex: Int) -> Unit

) {
    val padding = 16.dp

    // The header surface only gets the caller's modifier, without fillMaxSize, so its height
    // follows the header cells.
    Surface(modifier = modifier, color = Color.Transparent) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The range is inclusive, so columnCount + 1 header cells are laid out, and indices 0
            // through columnCount reach cellWidth and both slots.
            for (colIndex in 0..columnCount) {

                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // Only the first row carries the header cell; the other rows draw nothing.
                    for (rowIndex in 0..data.size) {
                        when (rowIndex) {
                            // PayLoadHeaderCell puts the icon above the label. HeaderCellSurface,
                            // used by the other header tables, puts them side by side.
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
        // The bottom padding is only 4 dp against 16 dp on the other sides, which keeps the header
        // close to the rows below it.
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
                            0 -> {
                                // No Row or Column arranges the two slots: both are emitted
                                // straight into the Surface, not into a Row as in
                                // HeaderCellSurface or a Column as in PayLoadHeaderCell.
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

// Lays out a header row of cells, each cell sized by a width lookup and filled by the
// supplied header content and icon composables.
@Composable
fun <T> HeaderRowTable(columnCount: Int, cellWidth: (Int) -> Dp, data: List<T>, modifier: Modifier = Modifier, headerCellContent: @Composable (Int) -> Unit, headerCellIcon: @Composable (Int) -> Unit) {

    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {

        // The start padding is 16 dp, the same as the Table body, so header cell n sits directly
        // above body column n when both receive the same cellWidth.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The range is exclusive, so columnCount cells are laid out, matching Table, and
            // cellWidth and both header callbacks receive indices 0 through columnCount - 1.
            for (colIndex in 0 until columnCount) {

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // Only slot 0 emits a cell, so the loop over data.size adds nothing to the
                    // layout. The header is one cell tall for any list, including an empty one.
                    for (rowIndex in 0..data.size) {

                        if (rowIndex == 0) {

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

/**
 * Header cell body used by HeaderRowTable and DataTable: the icon before the label in one row,
 * both centred vertically.
 */
@Composable
fun HeaderCellSurface(columnIndex: Int, headerCellIcon: @Composable (Int) -> Unit, headerCellContent: @Composable (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        headerCellIcon(columnIndex)
        headerCellContent(columnIndex)
    }
}

/**
 * Lazy table whose header is item 0. items(rowCount + 1) gives row 0 for the header and rows 1 to
 * rowCount for data, so rowCellContent receives row indices 0 to rowCount - 1. For rowCount 2 the
 * items are the header, data row 0 and data row 1. Data cells are addressed only by row and column
 * index.
 */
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

    // The outer Column scrolls sideways, while the LazyColumn inside scrolls vertically and
    // composes only the rows in view.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(modifier = Modifier
            .fillMaxWidth(),
            content = {

                items((rowCount + 1)) { rowIndex ->

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The range is inclusive, so every row has columnCount + 1 cells, with
                        // indices 0 through columnCount.
                        for (colIndex in 0..columnCount) {

                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                                // Row 0 is the header. Every other row index is shifted down by
                                // one before it reaches rowCellContent, so row 1 shows data row 0.
                                if (rowIndex == 0) {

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

                                    // Data cells get black content colour, so text that takes
                                    // LocalContentColor is visible here, unlike in the transparent
                                    // header Surface above.
                                    Surface(
                                        modifier = Modifier
                                            .width(cellWidth(colIndex))
                                            .wrapContentHeight(),
                                        color = Color.Transparent,
                                        contentColor = Color.Black
                                    ) {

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

// Table cell showing a data point count, with a thin divider below it.
@Composable
fun DataPointCount(value: String) {
    // The box is a fixed 60 dp by 50 dp. The 4 dp top and bottom padding leaves 42 dp of height
    // for the text and the divider under it.
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 0x190 is 400, the same weight the other data point cells write as FontWeight(400).
            // The text is white at half opacity, so it needs a dark background to be seen.
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = .5f),
                    fontWeight = FontWeight(0x190),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
            // Here the divider goes below the text, the reverse of InnerTableValueCell.
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = .4f)
            )
        }
    }
}

// Table cell showing a data point time, with a thin divider below it.
@Composable
fun DataPointTime(value: String) {
    // The same cell as DataPointCount but 100 dp wide, the width Demo_Table gives column 1.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = .5f),
                    fontWeight = FontWeight(0x190),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = .4f)
            )
        }
    }
}

// The accelerometer data-point composables draw a value label above a thin divider.
// The column collapses to zero width when the accelerometer is switched off.

@Composable
fun DataPointAccelerometerX(value: String){
    // Prefs.getBoolean is read on each recomposition with a default of true, so the column shows
    // until isAccelerometer is stored as false. At 120 dp the width matches Demo_Table's columns 4
    // to 6.
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp)
        .height(50.dp)
        .padding(
            top = 4.dp,
            bottom = 4.dp),
        contentAlignment = Alignment.Center){
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
            // softWrap false together with maxLines 1 keeps the value on a single line and ends
            // long values with an ellipsis.
            Text(modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                text = value,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false)
                HorizontalDivider(thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f))
        }
    }
}

/**
 * The Y axis cell reads the same isAccelerometer flag and uses the same widths as
 * DataPointAccelerometerX, so the X and Y columns collapse together.
 */
@Composable
fun DataPointAccelerometerY(value: String){
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp)
        .height(50.dp)
        .padding(
            top = 4.dp,
            bottom = 4.dp),
        contentAlignment = Alignment.Center){
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
            Text(modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                text = value,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false)
            HorizontalDivider(thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f))
        }
    }
}

// Data point cells (accelerometer Z and gyro X): a single value label over a thin divider.
// A cell collapses to zero width when its sensor is turned off in the preferences.
@Composable
fun DataPointAccelerometerZ(value: String) {
    // The flag is read once per composition. With it off the box is 0 dp wide, but the text and
    // divider are still composed.
    val isAccelerometerEnabled = Prefs.getBoolean("isAccelerometer",true)
    Box(
        modifier = Modifier
            .width(width = if (isAccelerometerEnabled) 120.dp else 0.dp)
            .height(50.dp)
            .padding(top=4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(bottom = 4.dp),
                fontSize = 12.sp,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    ),
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }

    }
}

@Composable
fun DataPointGyroX(value: String) {
    // Gyro cells use 100 dp, the width Demo_Table gives columns 7 to 9, and collapse on the isGyro
    // flag.
    val isGyroEnabled = Prefs.getBoolean("isGyro",true)
    Box(
        modifier = Modifier
            .width(width = if (isGyroEnabled) 100.dp else 0.dp)
            .height(50.dp)
            .background(Color.Transparent)
            .padding(top=4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(bottom = 4.dp),
                fontSize = 12.sp,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    ),
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }

    }
}

// Gyro data-point cells that draw a centred, ellipsised value above a thin divider.
// The cell collapses to zero width when the gyro column is turned off.
@Composable
fun DataPointGyroY(value: String){
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp)
        .height(50.dp)
        .padding(top = 4.dp, bottom = 4.dp), contentAlignment = Alignment.Center) {
        Column(modifier=Modifier.fillMaxWidth(), horizontalAlignment= Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Text(value, modifier=Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(
                    color = Color.White.copy(alpha=0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ))
            HorizontalDivider(
                thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}
/**
 * The Z axis gyro cell has the same layout and isGyro check as DataPointGyroY, so the gyro axis
 * columns hide together.
 */
@Composable
fun DataPointGyroZ(value:String){
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp)
        .height(50.dp)
        .padding(top = 4.dp, bottom = 4.dp), contentAlignment = Alignment.Center) {
        Column(modifier=Modifier.fillMaxWidth(), horizontalAlignment= Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Text(value, modifier=Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(
                    color = Color.White.copy(alpha=0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ))
            HorizontalDivider(
                thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}

// Battery and pressure data points, each drawn as a centred value with a divider below it.

@Composable
fun DataPointBattery(value: String) {
    // Battery cell: 100 dp under the isBatteryLevel flag, the width Demo_Table gives column 12.
    // padding(0, 4, 0, 4) is start, top, end and bottom, which is the same 4 dp vertical inset the
    // other cells use.
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isBatteryLevel", true)) 100.dp else 0.dp)
        .height(50.dp)
        .padding(0.dp,4.dp,0.dp,4.dp),
        contentAlignment = Alignment.Center
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(0.dp,0.dp,0.dp,4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color(255, 255, 255).copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    )
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color(255, 255, 255).copy(alpha = 0.4f)
            )
        }
    }
}

/**
 * The pressure column needs two things: the isPressure flag and a non-null barometer on the sensor
 * manager of the dashboard state passed in as mainViewModel. If either is missing the width is 0
 * dp. For example, with the flag true but the barometer null, the cell still collapses.
 */
@Composable
fun DataPointPressure(value: String, mainViewModel: DashBoardContract.DashBoardUiState) {
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isPressure",true) && mainViewModel.sensorManager.barometer != null) 100.dp else 0.dp)
        .height(50.dp)
        .padding(0.dp,4.dp,0.dp,4.dp),
        contentAlignment = Alignment.Center
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(0.dp,0.dp,0.dp,4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color(255, 255, 255).copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    )
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color(255, 255, 255).copy(alpha = 0.4f)
            )
        }
    }
}

@Composable
fun DataPointBrightness(value: String) {
    // The cell collapses to zero width when the brightness column is switched off
    Box(
        modifier = Modifier
            .width(if (Prefs.getBoolean("isBrightness", true)) 100.dp else 0.dp)
            .height(50.dp)
            .padding(0.dp, 4.dp, 0.dp, 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(0.dp, 0.dp, 0.dp, 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                ),
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}

/**
 * Altitude table with three 100 dp columns (message count, time, elevation). Header and body
 * receive the same columnCount and cellWidth, so their columns share widths.
 */
@Composable
fun Altitude_Inner_Table(dashBoardUiState:DashBoardContract.DashBoardUiState) {
    val telemetryDataList = dashBoardUiState.telemetryDataList
    val cellWidth: (Int) -> Dp = { 100.dp }
    val columnCount = 3
    // Sideways scrolling sits on the outer Column and vertical scrolling only on the Table. Header
    // and body therefore scroll sideways together, while only the values scroll up and down
    // beneath the header.
    Column(
        modifier = Modifier
            .horizontalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header gets the list unreversed. HeaderRowTable only reads its size, so the order
        // makes no difference there.
        HeaderRowTable(
            columnCount = columnCount,
            cellWidth = cellWidth,
            data = telemetryDataList,
            modifier = Modifier,
            headerCellContent = {
                DataPointDate(it)
            },
            headerCellIcon = {
                InnerTableHeaderIcon(it)
            },
        )
        // Rows are shown newest first
        Table(

            columnCount = columnCount,
            cellWidth = cellWidth,
            data = telemetryDataList.reversed(),
            modifier = Modifier
                .verticalScroll(rememberScrollState()) ,
            cellContent = { column, rowIndex, _ ->
                Value_Data_Callback(listOf(rowIndex.messageCount.toString(), getTimeInTable(rowIndex.messageTime.toString()), rowIndex.elevation)[column])
            },
        )
    }


}

/**
 * Pressure table: a 60 dp ID column followed by two 120 dp columns, with values from each
 * reading's messageCount, messageTime and pressure.
 */
@Composable
fun Pressure_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the UI state
    val telemetryData = dashBoardUiState.telemetryDataList
    // cellWidth(0) is 60 dp and cellWidth(1) and cellWidth(2) are 120 dp. With three columns the
    // rows are 300 dp wide, plus 16 dp padding on each side, 332 dp in all.
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                // The when has no else branch, so any other index would emit nothing.
                // HeaderRowTable only passes 0 to 2 here.
                0 -> InnerTableHeaderText("ID")
                1 -> InnerTableHeaderText("TIME")
                2 -> InnerTableHeaderText("PRESS")
            }
        },
        { titleIndex -> InnerTableHeaderIcon(titleIndex) })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { column, item, _ ->
            when(column) {
                // The newest reading is on top, as in the light table.
                0 -> Value_Data_Callback("${item.messageCount}")
                1 -> Value_Data_Callback(getTimeInTable(item.messageTime.toString()))
                2 -> Value_Data_Callback(item.pressure)
            }
        }
    }
}

/**
 * Same layout as the pressure table, with StepsTableCell cells (the step count carries an up arrow).
 */
@Composable
fun Steps_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the UI state
    val telemetryData = dashBoardUiState.telemetryDataList
    // This uses the same widths and header scheme as the pressure table, with the body cells drawn
    // by StepsTableCell. StepsTableCell also receives the neighbouring reading Table supplies.
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                0 -> InnerTableHeaderText("ID")
                1 -> InnerTableHeaderText("TIME")
                2 -> InnerTableHeaderText("STEP")
            }
        },
        { titleIndex -> InnerTableHeaderIcon(titleIndex) })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { column, item, olditem ->
            StepsTableCell(column, item, olditem)
        }
    }
}

/**
 * Accelerometer table: five 150 dp columns (message, time, X, Y, Z), headed by time_Data_Callback
 * labels and value_Data_Callback icons.
 */
@Composable
fun Acelero_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {
   val telemetryDataList= dashBoardUiState.telemetryDataList
    val cellWidth: (Int) -> Dp = { 150.dp }
    Column (
        Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header and body both get columnCount 5, so column indices run from 0 to 4 in both.
        HeaderRowTable(5, cellWidth = cellWidth, telemetryDataList, Modifier, headerCellContent ={name -> time_Data_Callback(key = name)} ,
            headerCellIcon = {name -> value_Data_Callback(key = name)} )
        // The cell joins five values with commas and splits them again, so split[column] picks one
        // piece: column 2 gets accelerometer_x and column 4 gets accelerometer_z. This relies on
        // none of the joined values containing a comma; an extra comma would shift the later
        // pieces into the wrong columns.
        Table(5, cellWidth = cellWidth,
            telemetryDataList.reversed(),
            Modifier.verticalScroll(rememberScrollState()),
            cellContent = {column, readVal, _ -> val split= "${readVal.messageCount},${getTimeInTable(readVal.messageTime.toString())},${readVal.accelerometer_x},${readVal.accelerometer_y},${readVal.accelerometer_z}".split(",")
                Value_Data_Callback(key = split[column])
            }
        )
    }
}
/**
 * Gyro table with the same layout as Acelero_Inner_Table, with gyro_x, gyro_y and gyro_z in
 * columns 2 to 4 and the same comma-free requirement on the joined values.
 */
@Composable
fun Gyro_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {

    val telemetryDataList= dashBoardUiState.telemetryDataList
    val cellWidth: (Int) -> Dp = { 150.dp }
    Column (
        Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRowTable(5, cellWidth = cellWidth, telemetryDataList , Modifier, headerCellContent ={name -> time_Data_Callback(key = name)} ,
            headerCellIcon = {name -> value_Data_Callback(key = name)} )
        Table(5, cellWidth = cellWidth,
            telemetryDataList.reversed(),
            Modifier.verticalScroll(rememberScrollState()),
            cellContent = {column, readVal, _ -> val split= "${readVal.messageCount},${getTimeInTable(readVal.messageTime.toString())},${readVal.gyro_x},${readVal.gyro_y},${readVal.gyro_z}".split(",")
                Value_Data_Callback(key = split[column])
            }
        )
    }
}

// Demo telemetry table; a column whose sensor is disabled or lacks permission gets zero width.
@Composable
fun Demo_Table(mainViewModel: MainViewModel) {

    // A local width lookup for the 14 Demo_Table columns. Flags and permissions are checked on
    // every call, so each recomposition sees their current state. Any index outside 0 to 13 gets 0
    // dp.
    fun cellWidth(index: Int): Dp {
        when (index) {
            0 -> return 60.dp
            1 -> return 100.dp
            2 -> {
                return if (Prefs.getBoolean("isGeoLocation", true)) {
                    // forEach is inline, so return 0.dp leaves cellWidth itself at the first
                    // permission that is not granted. 150 dp is returned only when every
                    // permission is granted, which includes the case where locationPermission is
                    // empty.
                    locationPermission.forEach {
                        if (ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                it
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return 0.dp
                        }
                    }
                    return 150.dp
                } else 0.dp
            }


            3 -> {
                // The altitude column checks the same location permissions as column 2, but under
                // its own isAltitude flag and with an 80 dp width.
                return if (Prefs.getBoolean("isAltitude", true)) {
                    locationPermission.forEach {
                        if (ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                it
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return 0.dp
                        }
                    }
                    return 80.dp
                } else 0.dp
            }


            // Columns 4 to 6 share the isAccelerometer flag and columns 7 to 9 the isGyro flag, so
            // the three axes of each sensor show or hide together.
            4 -> return if (Prefs.getBoolean(
                    "isAccelerometer",
                    true
                )
            ) 120.dp else 0.dp // Accelerometer
            5 -> return if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp
            6 -> return if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp
            7 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp // AngularVelocity
            8 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp
            9 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp
            // Steps get 80 dp only when isSteps is on and every stepPermission entry is granted.
            // The first denied entry returns 0 dp from cellWidth.
            10 -> return if (Prefs.getBoolean("isSteps", true)) {
                stepPermission.forEach {
                    if (ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return 0.dp
                    }
                }
                return 80.dp
            } else 0.dp
            11 -> return if (Prefs.getBoolean("isPir", true)) 80.dp else 0.dp // Detector
            12 -> return if (Prefs.getBoolean(
                    "isBatteryLevel",
                    true
                )
            ) 100.dp else 0.dp // BatteryLevel
            // The nested if gives 0 dp when the flag is off and 0 dp when the flag is on but the
            // barometer is null. Only the flag on together with a barometer gives 100 dp.
            13 -> return if (Prefs.getBoolean(
                    "isPressure",
                    true
                )
            ) if (mainViewModel.barometer != null) 100.dp else 0.dp else 0.dp // pressure
            else -> return 0.dp
        }
    }

    // Header content slot: the column index as 10 sp centred text.
    val headerTable: @Composable (Int) -> Unit = { columnIndex ->
        BasicText(
            text = columnIndex.toString(), modifier = Modifier, style = TextStyle(
                textAlign = TextAlign.Center, fontSize = TextUnit(
                    10f, TextUnitType.Sp
                )
            )
        )
    }
    // This is passed as the header icon slot, so each header cell shows its index twice, content
    // then icon, in HeaderTable's Row.
    val data: @Composable (Int) -> Unit = { columnIndex ->
        BasicText(
            text = columnIndex.toString(),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }
    // Body cell: every column shows the whole reading's toString(), whatever the column index and
    // the neighbouring item.
    val footer: @Composable (Int, TelemetryData, TelemetryData) -> Unit = { _, item, _ ->
        BasicText(
            text = item.toString(),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }

    // As in the inner tables, sideways scrolling moves header and body together, and vertical
    // scrolling moves only the Table body.
    Column(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HeaderTable lays out columns 0 to 14 for a count of 14, while Table lays out 0 to 13.
        // cellWidth(14) is 0 dp, so the extra header column takes no width.
        HeaderTable(14, ::cellWidth, mainViewModel.telemetryDataList, Modifier, headerCellContent = headerTable, headerCellIcon = data)
        Table(
            14,
            ::cellWidth,
            mainViewModel.telemetryDataList.reversed(),
            modifier = Modifier.verticalScroll(rememberScrollState()),
            footer
        )

    }

}

// Value cells for location and altitude. A cell collapses to zero width when
// its setting is off or any location permission is not granted.
@Composable
fun DataPointLocation(value: String) {
    // The width needs the isGeoLocation flag and every permission from getLocationPermission
    // granted. all on an empty list is true, which gives 150 dp.
    val width =
        if (Prefs.getBoolean("isGeoLocation", true)) {
            if (getLocationPermission().all {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) 150.dp
            else 0.dp
        } else {
            0.dp
        }
    // The Box takes the computed width and a 50 dp height. At 0 dp the text and divider are still
    // composed but take no horizontal space.
    Box(
        modifier = Modifier
            .width(width = width)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                    fontWeight = FontWeight(400)
                )
            )
            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }
    }
}

@Composable
fun DataPointAltitude(value: String) {
    // The altitude cell uses the same permission check under the isAltitude flag and is 100 dp
    // wide when shown.
    val width =
        if (Prefs.getBoolean("isAltitude", true)) {
            if (getLocationPermission().all {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) 100.dp
            else 0.dp
        } else {
            0.dp
        }
    Box(
        modifier = Modifier
            .width(width = width)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                    fontWeight = FontWeight(400)
                )
            )
            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }
    }
}

// Two composables of the data table UI: one that shows a steps value and one
// that shows a PIR value. Each draws a fixed-height box with the value text
// above a thin divider. Their width depends on whether the matching sensor is
// enabled; the steps cell is also hidden while any step permission is missing.

@Composable
fun DataPointSteps(value: String) {
    // any(not granted) is the negation of all(granted), so a single missing step permission gives
    // 0 dp, and an empty list from getStepPermission gives 80 dp.
    Box(
        modifier = Modifier
            .width(if (Prefs.getBoolean("isSteps", true)) if (getStepPermission().any {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }) 0.dp else 80.dp else 0.dp)
            .height(50.dp)
            .padding(
                top = 4.dp, bottom = 4.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                maxLines = 1,
                text = value, modifier = Modifier.fillMaxHeight().padding(
                    bottom = 4.dp
                ), fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}

@Composable
fun DataPointPir(value: String) {
    // The PIR column depends only on its flag, with no permission check, and is 80 dp wide when
    // shown.
    Box(
        modifier = Modifier
            .width(
                if (Prefs.getBoolean(
                        "isPir",
                        true
                    )
                ) 80.dp else 0.dp
            )
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                maxLines = 1,
                text = value, modifier = Modifier.fillMaxHeight().padding(
                    bottom = 4.dp
                ), fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}

// Horizontally scrolling column with a header row above a vertically scrolling
// table of the telemetry readings, newest first.
@Composable
fun Light_Inner_Table(mainViewModel: MainViewModel) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the view model
    val telemetryData = mainViewModel.telemetryDataList
    // The same widths as the pressure table: a 60 dp ID column, then two 120 dp columns for time
    // and light level.
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                0 -> InnerTableHeaderText("ID")
                1 -> InnerTableHeaderText("TIME")
                2 -> InnerTableHeaderText("LIGHT")
            }
        },
        { titleIndex -> InnerTableHeaderIcon(titleIndex) })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { column, item, _ ->
            when(column) {
                // The list is reversed, so the newest reading is on top. The ID is the reading's
                // message count.
                0 -> Value_Data_Callback("${item.messageCount}")
                1 -> Value_Data_Callback(getTimeInTable(item.messageTime.toString()))
                2 -> Value_Data_Callback(item.light_level)
            }
        }
    }
}

// Inner data tables: a header row table above a vertically scrolling body table (newest entries
// first), both inside a horizontally scrolling column.
@Composable
fun Pir_Inner_Table(mainViewModel : MainViewModel) {

    // Three 150 dp columns for message count, time and pir.
    val telemetryDataList= mainViewModel.telemetryDataList
    val cellWidth: (Int) -> Dp = { 150.dp }
    Column (
        Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // value_Data_Callback remaps only keys 2 to 4 to 2, and key 2 maps to itself. Keys 0 to 2
        // therefore reach InnerTableHeaderIcon unchanged, and the icons match those of the
        // three-column tables.
        HeaderRowTable(3, cellWidth = cellWidth, telemetryDataList, Modifier, headerCellContent ={name -> DataPointDate(name)} ,
            headerCellIcon = {name -> value_Data_Callback(key = name)})
        // Splitting the joined text gives three pieces, and column 2 gets pir, provided none of
        // the joined values contains a comma.
        Table(3, cellWidth = cellWidth,
            telemetryDataList.reversed(),
            Modifier.verticalScroll(rememberScrollState()),
            cellContent = {column, readVal, _ -> val split= "${readVal.messageCount},${getTimeInTable(readVal.messageTime.toString())},${readVal.pir}".split(",")
                // Each comma-separated piece is the cell of one column.
                Value_Data_Callback(key = split[column])
            }
        )
    }
}

// One row of the payload table: the data point cells PayLoadTableRow lays out for this reading.
@Composable
fun LazyItemScope.PayLoadTableItem(item: TelemetryData, dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // PayLoadTableRow receives a one-element list and the dashboard state. What it returns is
    // invoked with this LazyItemScope and 0.
    PayLoadTableRow(listOf(item), dashBoardUiState)(this, 0)
}
