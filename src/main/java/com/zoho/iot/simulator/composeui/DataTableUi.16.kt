package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.getTimeInTable
import com.zoho.iot.simulator.viewmodel.MainViewModel

// Inner data tables: a header row table above a vertically scrolling body table (newest entries
// first), both inside a horizontally scrolling column.
@Composable
fun Pir_Inner_Table(mainViewModel : MainViewModel) {

    val telemetryDataList= mainViewModel.telemetryDataList
    // Every column gets the same 150 dp regardless of index, so header cells and body cells line
    // up without measuring content.
    val cellWidth: (Int) -> Dp = { 150.dp }
    Column (
        Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRowTable(3, cellWidth = cellWidth, telemetryDataList, Modifier, headerCellContent ={name -> time_Data_Callback(key = name)} ,
            headerCellIcon = {name -> value_Data_Callback(key = name)})
        // The reversed copy puts the newest reading at the top. Only this body table scrolls
        // vertically, so the header stays in view, while the outer horizontal scroll moves both
        // tables together.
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
