package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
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

// Data point cells (accelerometer Z and gyro X): a single value label over a thin divider.
// A cell collapses to zero width when its sensor is turned off in the preferences.
@Composable
fun DataPointAccelerometerZ(value: String) {
    // A missing key counts as enabled, so the cell shows until the user turns the sensor off. This
    // is a plain preference read, not Compose state, so toggling it takes effect only when the
    // cell next recomposes, for example on a new value.
    val isAccelerometerEnabled = Prefs.getBoolean("isAccelerometer",true)
    // Only the width collapses; the 50dp height stays, so the row height does not change when a
    // sensor is turned off.
    Box(
        modifier = Modifier
            .width(width = if (isAccelerometerEnabled) 120.dp else 0.dp)
            .height(50.dp)
            .padding(top=4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // One line, no wrapping, ellipsis on overflow: a long reading is cut off at the 120dp
            // width instead of making the cell taller.
            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(bottom = 4.dp),
                fontSize = 12.sp,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    ),
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }

    }
}

/**
 * Same layout as the accelerometer cell, but 100dp wide and gated by the "isGyro" key, which also
 * defaults to enabled.
 */
@Composable
fun DataPointGyroX(value: String) {
    val isGyroEnabled = Prefs.getBoolean("isGyro",true)
    Box(
        modifier = Modifier
            .width(width = if (isGyroEnabled) 100.dp else 0.dp)
            .height(50.dp)
            .background(Color.Transparent)
            .padding(top=4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A long reading is cut off with an ellipsis at 100dp, so values that fit the
            // accelerometer cell may be cut off here.
            Text(
                text = value,
                modifier = Modifier.fillMaxHeight().padding(bottom = 4.dp),
                fontSize = 12.sp,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.zoho_puvi_medium)
                    ),
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }

    }
}
