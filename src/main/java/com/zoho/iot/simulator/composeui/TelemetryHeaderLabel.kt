/*
 * Renders the bold white title of one telemetry table column with a faint divider beneath it. The
 * column index selects the text from a fixed list, and the Column centres both pieces across the
 * full width it is given.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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

/**
 * Header label for one column of the telemetry table; the index order must stay in step with the
 * values TelemetryValueCell picks for the same index.
 */
@Composable
fun TelemetryHeaderLabel(columnIndex: Int) {
    // An index outside 0 to 14 gives an empty string, so the header keeps its padding and divider
    // but shows no text.
    val item = when(columnIndex) {0 -> "Msg"
        1 -> "Time"
        2 -> "Location"
        3 -> "Elevation"
        4 -> "Accelerometer X"
        5 -> "Accelerometer Y"
        6 -> "Accelerometer Z"
        7 -> "Gyroscope X"
        8 -> "Gyroscope Y"
        9 -> "Gyroscope Z"
        10 -> "Steps"
        11 -> "PIR"
        12 -> "Battery Level"
        13 -> "Pressure"
        14 -> "Brightness"
        else -> ""
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With softWrap off, maxLines 1 and Ellipsis, each title stays on one line, so a long
        // label such as Accelerometer X is cut with an ellipsis rather than wrapping in a narrow
        // column.
        Text(
            item,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
            )
        )

        // The 2 dp divider at 30 percent white spans the Column's full width, separating the title
        // from the value rows below.
        HorizontalDivider(thickness = 2.dp, color = Color.White.copy(alpha = 0.3f))
    }
}
