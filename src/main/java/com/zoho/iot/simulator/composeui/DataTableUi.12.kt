package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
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
import androidx.core.content.ContextCompat

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getStepPermission

// Two composables of the data table UI: one that shows a steps value and one
// that shows a PIR value. Each draws a fixed-height box with the value text
// above a thin divider. Their width depends on whether the matching sensor is
// enabled; the steps cell is also hidden while any step permission is missing.

@Composable
fun DataPointSteps(value: String) {
    // The cell is 80dp wide only when the "isSteps" preference is on (it defaults to true) and
    // every step permission is granted; otherwise it is 0dp, so it takes no room in the row while
    // still being composed.
    Box(
        modifier = Modifier
            .width(if (Prefs.getBoolean("isSteps", true)) if (getStepPermission().any {
                    // If getStepPermission() returns an empty list, any() is false and the cell is
                    // shown. Neither the preference nor the permission is Compose state, so a
                    // change takes effect only when this composable recomposes for another reason.
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }) 0.dp else 80.dp else 0.dp)
            .height(50.dp)
            .padding(
                top = 4.dp, bottom = 4.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One line with an ellipsis keeps a long value from widening or heightening the fixed
            // 80dp by 50dp cell.
            Text(
                maxLines = 1,
                text = value, modifier = Modifier.fillMaxHeight().padding(
                    bottom = 4.dp
                ), fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}

@Composable
fun DataPointPir(value: String) {
    // Unlike the steps cell, only the "isPir" preference (default true) decides the width, and no
    // permission is checked. At 0dp the cell collapses rather than leaving a gap.
    Box(
        modifier = Modifier
            .width(
                if (Prefs.getBoolean(
                        "isPir",
                        true
                    )
                ) 80.dp else 0.dp
            )
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                maxLines = 1,
                text = value, modifier = Modifier.fillMaxHeight().padding(
                    bottom = 4.dp
                ), fontSize = 12.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                )
            )
            HorizontalDivider(
                thickness = 0.2.dp,
                color = Color.White.copy(alpha = 0.4f)
            )
        }
    }
}
