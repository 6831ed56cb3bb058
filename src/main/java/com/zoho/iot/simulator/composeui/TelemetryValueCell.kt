/*
 * Renders one telemetry reading as a single dimmed line of text over a hairline divider, inside a
 * fixed-height box. The column index picks which field of item becomes the text, so every cell in
 * a row has the same height whichever field it shows.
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
 * Value cell for one column of a telemetry row, using the same 0–14 index order as the headers in
 * TelemetryHeaderLabel.
 */
@Composable
fun TelemetryValueCell(columnIndex: Int, item: TelemetryData, olditem: TelemetryData) {
    // Every branch must yield a String for Text to accept dataItem, so the fields for indexes 3 to
    // 14 are shown as they are stored; an unknown index shows nothing.
    val dataItem = when(columnIndex) {
        0 -> item.messageCount.toString()
        // messageTime is converted to a string before getTimeIn12Hours receives it, and that
        // helper's result is shown unchanged.
        1-> getTimeIn12Hours(item.messageTime.toString())
        // Latitude and longitude are joined by a comma with no space, so 1.5 and 2.5 show as
        // 1.5,2.5.
        2-> item.latitudeValue+","+item.longitudeValue
        3-> item.elevation
        4-> item.accelerometer_x
        5-> item.accelerometer_y
        6-> item.accelerometer_z
        7-> item.gyro_x
        8-> item.gyro_y
        9-> item.gyro_z
        10-> item.steps
        11-> item.pir
        12-> item.temperature
        13->item.pressure
        14->item.light_level
        else -> ""
    }

    // The fixed 50 dp height minus 4 dp of top and bottom padding leaves 42 dp for the text and
    // divider, which keeps all rows level.
    Box(modifier = Modifier.height(50.dp).padding(top = 4.dp, bottom = 4.dp), contentAlignment = Alignment.Center ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                dataItem,
                modifier = Modifier.fillMaxHeight().padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
            // At 0.2 dp and 40 percent white, this divider draws a faint line under each value as
            // the row separator.
            HorizontalDivider(thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f))
        }
    }

}
