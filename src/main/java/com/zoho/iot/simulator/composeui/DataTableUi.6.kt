package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.locationPermission
import com.zoho.iot.simulator.permissionhandler.stepPermission
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.TelemetryData

// Demo telemetry table; a column whose sensor is disabled or lacks permission gets zero width.
@Composable
fun Demo_Table(mainViewModel: MainViewModel) {

    // Widths for the 14 columns, index 0 to 13; any other index gets 0.dp. Each preference
    // defaults to true, so an unset key keeps its column visible.
    fun cellWidth(index: Int): Dp {
        when (index) {
            0 -> return 60.dp
            1 -> return 100.dp
            2 -> {
                return if (Prefs.getBoolean("isGeoLocation", true)) {
                    locationPermission.forEach {
                        if (ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                it
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // forEach is inline, so this return leaves cellWidth itself: one
                            // permission in locationPermission not granted hides the whole column.
                            return 0.dp
                        }
                    }
                    return 150.dp
                } else 0.dp
            }


            3 -> {
                return if (Prefs.getBoolean("isAltitude", true)) {
                    locationPermission.forEach {
                        if (ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                it
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Same rule as the location column: altitude also needs every entry of
                            // locationPermission granted.
                            return 0.dp
                        }
                    }
                    return 80.dp
                } else 0.dp
            }


            // Columns 4 to 6 all follow the one "isAccelerometer" flag, so they show or hide
            // together.
            4 -> return if (Prefs.getBoolean(
                    "isAccelerometer",
                    true
                )
            ) 120.dp else 0.dp // Accelerometer
            5 -> return if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp
            6 -> return if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp
            // Columns 7 to 9 likewise all follow "isGyro".
            7 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp // AngularVelocity
            8 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp
            9 -> return if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp
            10 -> return if (Prefs.getBoolean("isSteps", true)) {
                // Steps need the flag and every entry of stepPermission granted; one missing grant
                // returns 0.dp from cellWidth.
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
            // Pressure needs both the flag and a non-null barometer; either one missing gives
            // 0.dp.
            13 -> return if (Prefs.getBoolean(
                    "isPressure",
                    true
                )
            ) if (mainViewModel.barometer != null) 100.dp else 0.dp else 0.dp // pressure
            else -> return 0.dp
        }
    }

    val headerTable: @Composable (Int) -> Unit = { columnIndex ->
        BasicText(
            text = columnIndex.toString(), modifier = Modifier, style = TextStyle(
                textAlign = TextAlign.Center, fontSize = TextUnit(
                    10f, TextUnitType.Sp
                )
            )
        )
    }
    val data: @Composable (Int) -> Unit = { columnIndex ->
        BasicText(
            text = columnIndex.toString(),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }
    val footer: @Composable (Int, TelemetryData, TelemetryData) -> Unit = { _, item, _ ->
        BasicText(
            text = item.toString(),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }

    // The horizontal scroll wraps header and rows together, so they scroll sideways as one.
    Column(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The count 14 must match the indices cellWidth sizes; header and rows share the same
        // width function so their columns line up.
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
