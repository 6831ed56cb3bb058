/*
 * Builds the item lambda for a lazy list, laying out one horizontal row of telemetry readings for
 * the entry at the given index.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.getTimeIn12Hours
import com.zoho.iot.simulator.viewmodel.TelemetryData

/**
 * The lambda's Int is an index into items, so it must be below items.size or the lookup throws.
 */
fun PayLoadTableRow(
    items: List<TelemetryData>,
    mainViewModel: DashBoardContract.DashBoardUiState
): @Composable LazyItemScope.(Int) -> Unit = {
    Row(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        DataPointCount(items[it].messageCount.toString())
        // The message time is turned into a string first, then reformatted to 12-hour form.
        DataPointTime(
            getTimeIn12Hours(
                items[it].messageTime.toString()
            )
        )
        // Latitude and longitude are joined with a comma, so 12.9 and 80.2 show as 12.9,80.2.
        DataPointLocation(items[it].latitudeValue + "," + items[it].longitudeValue)
        DataPointAltitude(items[it].elevation)
        DataPointAccelerometerX(items[it].accelerometer_x)
        DataPointAccelerometerY(items[it].accelerometer_y)
        DataPointAccelerometerZ(items[it].accelerometer_z)
        DataPointGyroX(items[it].gyro_x)
        DataPointGyroY(items[it].gyro_y)
        DataPointGyroZ(items[it].gyro_z)
        DataPointSteps(items[it].steps)
        DataPointPir(items[it].pir)
        DataPointBattery(items[it].temperature)
        // Pressure is the only cell here that also receives the dashboard UI state.
        DataPointPressure(items[it].pressure, mainViewModel)
        DataPointBrightness(items[it].light_level)
    }
}
