/*
 * Shows one field of a TelemetryData as a fixed-height, centered, single-line cell with a thin
 * divider underneath. The index selects the field, and its order matches the icon order in
 * PayLoadHeaderIcon, so an icon and a cell that get the same index line up as the same column. The
 * text is built before layout and is the only thing that changes between cells.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.getTimeIn12Hours
import com.zoho.iot.simulator.viewmodel.TelemetryData

/**
 * Because of the invoke operator, callers write PayLoadValueCell(index, item, olditem) as if it
 * were a plain composable function.
 */
internal object PayLoadValueCell {
    @Composable
    operator fun invoke(
        index: Int,
        item: TelemetryData,
        olditem: TelemetryData
    ) {
        // Determine the content based on the telemetry type
        val content = when (index) {
            0 -> item.messageCount.toString()
            // The timestamp is converted to text first, and getTimeIn12Hours then formats that
            // string for display.
            1 -> getTimeIn12Hours(item.messageTime.toString())
            // Latitude and longitude are joined with a comma and no space, so 12.9 and 80.2 show
            // as "12.9,80.2".
            2 -> "${item.latitudeValue},${item.longitudeValue}"
            3 -> item.elevation
            4 -> item.accelerometer_x
            5 -> item.accelerometer_y
            6 -> item.accelerometer_z
            7 -> item.gyro_x
            8 -> item.gyro_y
            9 -> item.gyro_z
            10 -> item.steps
            11 -> item.pir
            12 -> item.temperature
            13 -> item.pressure
            else -> ""
        }

        // With a height of 50dp and 4dp of padding above and below, the column inside gets 42dp.
        Box(
            modifier = Modifier
                .height(50.dp)
                .padding(top = 4.dp, bottom = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // fillMaxHeight fills the column's height, which leaves the divider at the bottom
                // of the cell. maxLines = 1 with ellipsis cuts long values, such as full
                // coordinates, to one line.
                Text(
                    text = content,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(bottom = 4.dp),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                        fontWeight = FontWeight.W400,
                        color = Color.White.copy(0.5f)
                    )
                )
                // The divider is drawn at 40% white under each cell so that stacked cells look
                // like rows.
                HorizontalDivider(
                    thickness = 0.2.dp,
                    color = Color.White.copy(0.4F)
                )
            }

        }
    }
}
