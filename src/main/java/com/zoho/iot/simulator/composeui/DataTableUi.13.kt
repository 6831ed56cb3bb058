package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

// Battery and pressure data points, each drawn as a centred value with a divider below it.

@Composable
fun DataPointBattery(value: String) {
    // The cell stays in the layout but its width drops to 0dp when the "isBatteryLevel" preference
    // is off. An unset preference counts as on, so the cell shows by default.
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
            // The cell is at most 100dp wide, so a long value stays on one line and is cut with an
            // ellipsis rather than wrapping.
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
 * Same layout as DataPointBattery, differing only in the condition that sets the width.
 */
@Composable
fun DataPointPressure(value: String, mainViewModel: DashBoardContract.DashBoardUiState) {
    // Width is 100dp only when the "isPressure" preference is on (default true) and the sensor
    // manager reports a barometer. On a device without one, the cell collapses to 0dp whatever the
    // preference says.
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
