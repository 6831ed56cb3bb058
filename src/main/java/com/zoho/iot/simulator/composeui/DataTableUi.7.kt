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
import com.zoho.iot.simulator.R

// Table cell showing a data point count, with a thin divider below it.
@Composable
fun DataPointCount(value: String) {
    // The fixed 60dp by 50dp size keeps every count cell the same size whatever the value's
    // length. The vertical padding leaves 42dp (50 - 4 - 4) for the text and divider.
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Values too long for one line end in an ellipsis rather than wrapping, so the cell
            // never grows. 0x190 is weight 400, the same as FontWeight.Normal.
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = .5f),
                    fontWeight = FontWeight(0x190),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
            // The divider at 40% white sits slightly fainter than the 50% white text above it.
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = .4f)
            )
        }
    }
}

// Table cell showing a data point time, with a thin divider below it.
@Composable
fun DataPointTime(value: String) {
    // Styled the same as DataPointCount apart from the 100dp width, so style changes need making
    // in both.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = .5f),
                    fontWeight = FontWeight(0x190),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = .4f)
            )
        }
    }
}
