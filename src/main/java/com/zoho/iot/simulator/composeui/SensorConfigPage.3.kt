package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

// Accessors for the toggle state held by SensorConfigListOne.
private fun sensorConfigListOneValue(state: MutableState<Boolean>) = state.value

private fun setSensorConfigListOneValue(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

@Composable
fun SensorConfigListTwo(mainViewModel: permissionViewmodel) {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
    ) {
        // One reference for the icon-and-label group, one for the switch.
        val (sensorRef, toggleRef) = createRefs()

        // Pinned to the start and centred vertically between the parent's top and bottom.
        val sensorModifier =
            Modifier.constrainAs(sensorRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        Box(
            modifier = sensorModifier,
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    modifier =
                        Modifier.width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.dp_battery),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(26.dp)
                                .padding(end = 12.dp),
                    )

                    Text(
                        text = "Battery Level",
                        style =
                            TextStyle(
                                fontSize = 14.sp,
                                fontFamily =
                                    FontFamily(Font(R.font.zoho_puvi_semibold)),
                                color = Color.White,
                            ),
                    )
                }
            }
        }

        // Pinned to the end and centred vertically, opposite the label group.
        val toggleModifier =
            Modifier.constrainAs(toggleRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

        // Prefs is read only when this composable first enters composition, defaulting to true
        // when "isBatteryLevel" is unset. Later recompositions keep the remembered value, and
        // toggling changes only this in-memory state.
        val batteryCheckedState = remember { mutableStateOf(Prefs.getBoolean("isBatteryLevel", true)) }

        Switch(
            checked = batteryCheckedState.value,
            onCheckedChange = { batteryCheckedState.value = it },
            modifier = toggleModifier,
            colors =
                SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF017DDB),
                    checkedTrackColor = Color(0xFFD4EAFF),
                    uncheckedThumbColor = Color(0xFFB9BECE),
                    uncheckedTrackColor =
                        Color(0xFFD1DCE7).copy(
                            alpha = 0.3f,
                        ),
                ),
        )
    }
}
