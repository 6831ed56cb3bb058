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

// Gyro data-point cells that draw a centred, ellipsised value above a thin divider.
// The cell collapses to zero width when the gyro column is turned off.
@Composable
fun DataPointGyroY(value: String){
    // The width is read from "isGyro" on each composition, with true as the default, so cells show
    // until the flag is stored as false. At 0dp the box still keeps its 50dp height in the row.
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp)
        .height(50.dp)
        .padding(top = 4.dp, bottom = 4.dp), contentAlignment = Alignment.Center) {
        Column(modifier=Modifier.fillMaxWidth(), horizontalAlignment= Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            // With soft wrap off and a single line, long values are cut with an ellipsis inside
            // the cell instead of widening it or growing past the 42dp left after padding.
            Text(value, modifier=Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(
                    color = Color.White.copy(alpha=0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ))
            // The Column fills the cell's width, so the divider runs across the whole cell.
            HorizontalDivider(
                thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}
/**
 * Same layout and flag as DataPointGyroY. Change both together so the Y and Z columns keep
 * matching widths.
 */
@Composable
fun DataPointGyroZ(value:String){
    Box(modifier = Modifier
        .width(if (Prefs.getBoolean("isGyro", true)) 100.dp else 0.dp)
        .height(50.dp)
        .padding(top = 4.dp, bottom = 4.dp), contentAlignment = Alignment.Center) {
        Column(modifier=Modifier.fillMaxWidth(), horizontalAlignment= Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Text(value, modifier=Modifier
                .fillMaxHeight()
                .padding(bottom = 4.dp),
                fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(
                    color = Color.White.copy(alpha=0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ))
            HorizontalDivider(
                thickness = 0.2.dp, color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}
