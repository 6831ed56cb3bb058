package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

@Composable
fun SensorConfigListNine(mainViewModel: permissionViewmodel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp, 4.dp, 24.dp, 4.dp),
    ) {
        // The sensor label is pinned to the start and the switch to the end, both vertically
        // centred in the row.
        val (sensor, toggle) = createRefs()
        val sensorModifier = Modifier.constrainAs(sensor) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = sensorModifier,
            content = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                    ) {
                        // Padding is applied inside the 26dp size, so the icon gets 14dp of width
                        // plus a 12dp gap before the label.
                        Image(
                            painter = painterResource(R.drawable.dp_gyro_blue),
                            contentDescription = "",
                            modifier = Modifier
                                .size(26.dp)
                                .padding(end = 12.dp)
                        )
                        // The label is dimmed to 30% opacity when no gyroscope is present,
                        // matching the disabled switch.
                        Text(
                            text = "Gyroscope",
                            style = TextStyle(
                                color = Color.White.copy(alpha = if (mainViewModel.gyroscope != null) 1f else 0.3f),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),
                            )
                        )
                    }
                }
            }
        )

        val toggleModifier = Modifier.constrainAs(toggle) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }

        // This write runs on every recomposition, before the remember below reads "isGyro". On
        // first composition the switch therefore starts checked only when a gyroscope exists, and
        // the default of true is never used.
        if (mainViewModel.gyroscope != null) {
            Prefs.putBoolean("isGyro", true)
        } else {
            Prefs.putBoolean("isGyro", false)
        }

        // Toggle starts from the stored preference and is only enabled when a gyroscope exists
        val state = remember { mutableStateOf(Prefs.getBoolean("isGyro", true)) }

        // Toggling changes only the remembered state and never writes "isGyro". The remember block
        // reads the preference once, so later writes above do not move the switch.
        Switch(
            checked = state.value,
            onCheckedChange = { state.value = it },
            enabled = mainViewModel.gyroscope != null,
            colors = SwitchDefaults.colors(
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(0.3f),
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF)
            ),
            modifier = toggleModifier
        )
    }
}
