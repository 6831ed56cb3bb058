package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainViewModel

// Horizontally scrolling column with a header row above a vertically scrolling
// table of the telemetry readings, newest first.
@Composable
fun Light_Inner_Table(mainViewModel: MainViewModel) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the view model
    val telemetryData = mainViewModel.telemetryDataList
    // Column 0 (ID) is 60.dp and the others 120.dp. The same lambda goes to both header and data
    // so their columns get matching widths.
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    // The horizontal scroll wraps header and data together so they move sideways as one. Only the
    // data has a vertical scroll, so the header stays in place.
    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                // Branches 0 to 2 match the column count of 3 passed above. Any other index
                // renders nothing.
                0 -> Text(text = "ID")
                1 -> Text(text = "LIGHT")
                2 -> Text(text = "TIME")
            }
        },
        { titleIndex -> Text(text = "$titleIndex") })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { index, column, item ->
            when(column) {
                // The list is reversed, so ID 1 is the newest reading. IDs are display positions
                // and shift by one whenever a reading arrives.
                0 -> Text(text = "${index + 1}")
                1 -> Text(text = "${item.rawVoltage}")
                2 -> Text(text = "${item.formatTime()}")
            }
        }
    }
}

/**
 * Same layout as Light_Inner_Table, but the readings come from the dashboard UI state instead of
 * the view model.
 */
@Composable
fun Pressure_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the UI state
    val telemetryData = dashBoardUiState.telemetryDataList
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                0 -> Text(text = "ID")
                1 -> Text(text = "PRESS")
                2 -> Text(text = "TIME")
            }
        },
        { titleIndex -> Text(text = "$titleIndex") })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { index, column, item ->
            when(column) {
                // ID 1 is the newest reading, as in the light table.
                0 -> Text(text = "${index + 1}")
                1 -> Text(text = "${item.rawVoltage}")
                2 -> Text(text = "${item.formatTime()}")
            }
        }
    }
}

/**
 * Same layout as the pressure table. Only the value column's title differs.
 */
@Composable
fun Steps_Inner_Table(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // Scroll state for the whole table
    val scrollState = rememberScrollState()
    // Get telemetry data from the UI state
    val telemetryData = dashBoardUiState.telemetryDataList
    val cellWidth: (Int) -> Dp = { index -> if (index == 0) 60.dp else 120.dp }

    Column(
        Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Header
        HeaderRowTable(3, cellWidth, telemetryData, Modifier, { index ->
            when (index) {
                0 -> Text(text = "ID")
                1 -> Text(text = "STEP")
                2 -> Text(text = "TIME")
            }
        },
        { titleIndex -> Text(text = "$titleIndex") })

        //Data
        Table(
            3,
            cellWidth,
            telemetryData.reversed(),
            Modifier.verticalScroll(rememberScrollState() ))
        { index, column, item ->
            when(column) {
                // ID 1 is the newest reading, as in the light table.
                0 -> Text(text = "${index + 1}")
                1 -> Text(text = "${item.rawVoltage}")
                2 -> Text(text = "${item.formatTime()}")
            }
        }
    }
}
