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

// The accelerometer data-point composables draw a value label above a thin divider.
// The column collapses to zero width when the accelerometer is switched off.

@Composable
fun DataPointAccelerometerX(value: String){
    // The width is read from preferences on every composition, with the accelerometer treated as
    // on when the flag was never saved. Prefs is not Compose state, so toggling the flag does not
    // redraw this by itself. The change shows only when something else recomposes this cell.
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp)
        .height(50.dp)
        .padding(
            top = 4.dp,
            bottom = 4.dp),
        contentAlignment = Alignment.Center){
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
            // Long values stay on one line and end in an ellipsis within the 120 dp column instead
            // of wrapping.
            Text(modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                text = value,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false)
                HorizontalDivider(thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f))
        }
    }
}

/**
 * This repeats the X cell exactly, so layout changes must be made to both to keep the columns
 * aligned.
 */
@Composable
fun DataPointAccelerometerY(value: String){
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isAccelerometer", true)) 120.dp else 0.dp)
        .height(50.dp)
        .padding(
            top = 4.dp,
            bottom = 4.dp),
        contentAlignment = Alignment.Center){
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
            Text(modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                text = value,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false)
            HorizontalDivider(thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f))
        }
    }
}
