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
import com.zoho.iot.simulator.permissionhandler.getLocationPermission

// Value cells for location and altitude. A cell collapses to zero width when
// its setting is off or any location permission is not granted.
@Composable
fun DataPointLocation(value: String) {
    // An unset "isGeoLocation" counts as on. Neither Prefs nor the permission check is Compose
    // state, so a change shows only when this cell recomposes for some other reason.
    val width =
        if (Prefs.getBoolean("isGeoLocation", true)) {
            // all() is true for an empty list, so if getLocationPermission() returns no
            // permissions the cell keeps its full width. Every permission it lists must be
            // granted, or the cell collapses.
            if (getLocationPermission().all {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) 150.dp
            else 0.dp
        } else {
            0.dp
        }
    // At zero width the cell stays in the composition and keeps its 50dp height, so rows keep the
    // same height whether or not the column is shown.
    Box(
        modifier = Modifier
            .width(width = width)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // One line with an ellipsis: a long value is cut off instead of wrapping and pushing
            // past the fixed cell height.
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                    fontWeight = FontWeight(400)
                )
            )
            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }
    }
}

@Composable
fun DataPointAltitude(value: String) {
    // Altitude is gated by the same location permissions, with its own "isAltitude" setting, which
    // also counts as on when unset.
    val width =
        if (Prefs.getBoolean("isAltitude", true)) {
            if (getLocationPermission().all {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) 100.dp
            else 0.dp
        } else {
            0.dp
        }
    Box(
        modifier = Modifier
            .width(width = width)
            .height(50.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),
                    fontWeight = FontWeight(400)
                )
            )
            HorizontalDivider(
                color = Color.White.copy(alpha = 0.4f),
                thickness = 0.2.dp
            )
        }
    }
}
