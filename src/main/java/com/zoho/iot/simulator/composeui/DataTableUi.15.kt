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
import com.zoho.iot.simulator.utils.getTimeInTable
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
                0 -> InnerTableHeaderText("ID")
                1 -> InnerTableHeaderText("TIME")
                2 -> InnerTableHeaderText("LIGHT")
            }
        },
        { titleIndex -> DataTableUiSlot25(titleIndex) })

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
