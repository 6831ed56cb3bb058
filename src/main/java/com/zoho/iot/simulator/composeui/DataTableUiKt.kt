/*
 * Renders a horizontally scrollable telemetry table: a fifteen-column header row built by
 * PayLoadHeaderTable, followed by a LazyColumn of payload rows. Column widths come from cellWidth,
 * which checks a boolean preference for each column and, for some columns, runtime permissions or
 * sensor presence on the dashboard state's sensorManager. Header cells and row items both key on
 * the same column index numbering, from 0 (count) to 14 (brightness).
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.locationPermission
import com.zoho.iot.simulator.permissionhandler.stepPermission

/**
 * Widths are plain numbers in dp and are converted with .dp inside cellWidth; a hidden column gets
 * 0.dp instead.
 */
const val LOCATION_WIDTH = 150
const val ALTITUDE_WIDTH = 100
const val ACCELEROMETER_WIDTH = 120
const val GYRO_WIDTH = 100
const val STEPS_WIDTH = 80
const val PIR_WIDTH = 80
const val BATTERY_WIDTH = 100
const val PRESSURE_WIDTH = 100
const val BRIGHTNESS_WIDTH = 100
const val TIME_STAMP_WIDTH = 100
const val COUNT_WIDTH = 60

@Composable
fun PayLoadTable(mainViewModel: DashBoardContract.DashBoardUiState) {
    // Remembered so the horizontal offset survives recomposition; the same state feeds both the
    // scrollbar and the scroll modifier.
    val scrollState = rememberScrollState()
    val scrollbarModifier = Modifier.horizontalScrollbar(scrollState)

    // Width of each payload column; columns that are disabled or lack permission/sensor collapse to zero.
    fun cellWidth(index: Int): Dp {
        // Every preference read here defaults to true, so a column with no stored setting is shown
        // whenever its permission or sensor check passes; indices outside 0..14 get zero width.
        return when (index) {
            0 -> COUNT_WIDTH.dp
            1 -> TIME_STAMP_WIDTH.dp
            2 -> {
                if (Prefs.getBoolean("isGeoLocation", true)) {

                    // All entries in locationPermission must be granted; the first missing one
                    // returns 0.dp from cellWidth at once. For example, if one of two location
                    // permissions is denied, the location column is 0 dp wide even with
                    // isGeoLocation on.
                    for (permission in locationPermission) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                permission
                            )
                        ) {
                            return 0.dp
                        }
                    }
                    LOCATION_WIDTH.dp
                } else {
                    0.dp
                }
            }

            3 -> {
                if (Prefs.getBoolean("isAltitude", true)) {
                    // Altitude checks the same location permissions but its own isAltitude
                    // preference, so turning off geolocation alone leaves this column visible.
                    for (permission in locationPermission) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                permission
                            )
                        ) {
                            return 0.dp
                        }
                    }
                    ALTITUDE_WIDTH.dp
                } else {
                    0.dp
                }
            }
            // Indices 4, 5 and 6 share one preference and width, so isAccelerometer shows all
            // three at 120 dp each (360 dp in total) or hides all three; no sensor presence is
            // checked here.
            4, 5, 6 -> {
                if (Prefs.getBoolean("isAccelerometer", true)) {

                    ACCELEROMETER_WIDTH.dp

                } else {
                    0.dp
                }
            }

            7, 8, 9 -> {
                if (Prefs.getBoolean("isGyro", true)) {
                    // The three gyro columns need both the preference and a non-null gyroscope
                    // from the dashboard's sensorManager.
                    if (mainViewModel.sensorManager.gyroscope != null) {
                        GYRO_WIDTH.dp
                    } else {
                        0.dp
                    }
                } else {
                    0.dp
                }
            }

            10 -> {
                if (Prefs.getBoolean("isSteps", true)) {
                    // Every entry in stepPermission must be granted, or cellWidth returns 0.dp.
                    for (permission in stepPermission) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                                ZohoSimulator.applicationContext(),
                                permission
                            )
                        ) {
                            return 0.dp
                        }
                    }
                    STEPS_WIDTH.dp

                } else {
                    0.dp
                }
            }

            11 -> {
                if (Prefs.getBoolean("isPir", true)) {

                    PIR_WIDTH.dp

                } else {
                    0.dp
                }
            }

            12 -> {

                if (Prefs.getBoolean("isBatteryLevel", true)) {
                    BATTERY_WIDTH.dp

                } else {
                    0.dp
                }
            }

            13 -> {

                if (Prefs.getBoolean("isPressure", true)) {
                    // Pressure stays hidden on devices whose sensorManager reports no barometer.
                    if (mainViewModel.sensorManager.barometer != null) {
                        PRESSURE_WIDTH.dp
                    } else {
                        0.dp
                    }
                } else {
                    0.dp
                }
            }

            14 -> {

                if (Prefs.getBoolean("isBrightness", true)) {
                    BRIGHTNESS_WIDTH.dp
                } else {
                    0.dp
                }
            }


            else -> 0.dp
        }
    }

    // These lambdas take a column index and are passed to PayLoadHeaderTable, which draws an icon
    // and a label for each header cell.
    val cellContent: @Composable (Int) -> Unit = { index ->
        PayLoadHeaderIcon(index)
    }
    val headerContent: @Composable (Int) -> Unit = { index ->
        TelemetryHeaderLabel(index)
    }
    val extraCellContent: @Composable (Int) -> Unit = { index ->
        Text(text = index.toString())
    }

    // horizontalScroll sits on the Column, so the header and every row scroll sideways together
    // and keep their columns aligned.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = scrollbarModifier.horizontalScroll(scrollState)
    ) {

        val headers = mainViewModel.telemetryDataList
        // Matches the indices 0..14 that cellWidth handles.
        val columns = 15
        Log.e("testData", "hasUpdate " + mainViewModel.hasUpdate)
        PayLoadHeaderTable(
            columnCount = columns,
            cellWidth = { cellWidth(it) },
            data = headers,
            modifier = Modifier,
            headerContent,
            cellContent
        )
        LazyColumn {
            // The last element of telemetryDataList is shown first; a new reversed list is built
            // on each recomposition.
            val rows = headers.reversed()
            items(rows) { row ->
                PayLoadTableItem(row, mainViewModel)
            }
        }

    }
}
