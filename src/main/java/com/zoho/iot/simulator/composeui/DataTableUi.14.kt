package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.getTimeInTable

/**
 * The flag defaults to true when unset. It is read during composition, so a later preference
 * change does not redraw the cell by itself.
 */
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
            // A single ellipsized line keeps long values inside the fixed 50.dp cell height.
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

@Composable
fun Altitude_Inner_Table(dashBoardUiState:DashBoardContract.DashBoardUiState) {
    val telemetryDataList = dashBoardUiState.telemetryDataList
    // Every column is 100.dp wide whatever its index, so header and body cells always match in
    // width.
    val cellWidth: (Int) -> Dp = { 100.dp }
    // Both the header and the table take this column count, so they must keep using the same
    // value.
    val row1 = 3
    // Only the Column scrolls horizontally, so the header row and the table body move sideways
    // together and their columns stay lined up. The vertical scroll sits on the table alone, so
    // the header stays in place while rows scroll.
    Column(
        modifier = Modifier
            .horizontalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HeaderRowTable(
            columnCount = row1,
            cellWidth = cellWidth,
            data = telemetryDataList,
            modifier = Modifier,
            headerCellContent = {
                DataPointDate(it)
            },
            headerCellIcon = {
                DataTableUiSlot25(it)
            },
        )
        // Rows are shown newest first
        Table(

            columnCount = row1,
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
