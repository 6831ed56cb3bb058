package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.designInfoProvider
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

@Composable
fun SensorConfigListTwo(mainViewModel: permissionViewmodel) {
    println("Hello main")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    designInfoProvider = Wireframe4
                }
        ) {
            val (firstText, switch) = createRefs()
            Box(modifier = Modifier.constrainAs(firstText, sensorModifier), contentAlignment = Alignment.Center) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The width follows the icon and text content, not the available space.
                    Row(modifier = Modifier.width(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // The padding sits inside the 26dp size, so the icon gets 26 − 12 = 14dp
                        // of width and the 12dp becomes the gap before the text.
                        Image(
                            painter = painterResource(id = R.drawable.dp_accel_blue_icon),
                            contentDescription = "app_logo",
                            modifier = Modifier
                                .size(26.dp)
                                .padding(end = 12.dp)
                        )
                        Text(text = "Accelerometer", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
                    }
                }
            }
            Switch(checked = false,
                onCheckedChange = {

                }, modifier = Modifier.constrainAs(switch, toggleModifier), colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF00E2F2),
                    checkedTrackColor = Color(0xFFB6FCFF),
                    uncheckedThumbColor = Color(0xFFE5EBEE),
                    uncheckedTrackColor = Color(0xff9EFCFF).copy(alpha = 0.3f),
                    disabledCheckedThumbColor = Color(0xFF00E2F2).copy(alpha = 0.3f),
                    disabledCheckedTrackColor = Color(0xFFB6FCFF).copy(alpha = 0.3f),
                    disabledUncheckedThumbColor = Color(0xFF000000),
                    disabledUncheckedTrackColor = Color(0xFF000000),
                )
            )
        }
    }
}

/**
 * Linking both top and bottom to the parent centres the item vertically. The start anchor pins it
 * left and keeps its own content width.
 */
val sensorModifier: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    this.top.linkTo(parent.top)
    this.bottom.linkTo(parent.bottom)
    width = Dimension.wrapContent
    }
/**
 * This mirrors sensorModifier against the parent end, so the switch sits right, vertically centred
 * on the same row.
 */
val toggleModifier: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
        this.top.linkTo(parent.top)
        this.bottom.linkTo(parent.bottom)
        width = Dimension.wrapContent
    }
@Composable
fun SensorConfigListThree(mainViewModel: permissionViewmodel) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)
        ) {
            val (firstText, switch) = createRefs()
            // This local shadows the top-level sensorModifier lambda and already has its
            // constraints applied.
            val sensorModifier = Modifier.constrainAs(firstText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            }
            Box(modifier = sensorModifier, contentAlignment = Alignment.Center) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Row(modifier = Modifier.width(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.dp_pressure_blue),
                            contentDescription = "",
                            modifier = Modifier
                                .size(26.dp)
                                .padding(end = 12.dp)
                        )
                        // The label dims to 30% alpha under the same condition that disables the
                        // switch, so both read as unavailable together.
                        Text(text = "Pressure", style = TextStyle(color = Color.White.copy(alpha = if (mainViewModel.barometer != null) 1f else 0.3f), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
                    }
                }
            }
            // This shadows the top-level toggleModifier in the same way.
            val toggleModifier = Modifier.constrainAs(switch) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            }
            // Remember whether the device offers a barometer
            if (mainViewModel.barometer != null) {
                // This runs on every recomposition of this scope, so the stored flag is rewritten
                // to match barometer presence each time, including right after a toggle recomposes
                // the layout.
                Prefs.putBoolean("isPressure", true)
            } else {
                Prefs.putBoolean("isPressure", false)
            }
            // The initializer runs only on first composition, just after the flag was written
            // above. So the switch starts checked exactly when a barometer exists, and the
            // getBoolean defaults never take effect. Later toggles live in this state, which
            // survives recomposition even though the stored flag is rewritten.
            var checked by remember {
                mutableStateOf(
                    if (mainViewModel.barometer != null) Prefs.getBoolean(
                        "isPressure",
                        true
                    ) else Prefs.getBoolean("isPressure", false)
                )
            }
            // The switch is disabled without a barometer, so the disabled colours, at 30% alpha,
            // apply in that case.
            Switch(checked = checked,
                onCheckedChange = {
                    checked = it
                    Prefs.putBoolean("isPressure", it)
                }, modifier = toggleModifier, enabled = if (mainViewModel.barometer != null) true else false, colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF017DDB),
                    checkedTrackColor = Color(0xFFD4EAFF),
                    uncheckedThumbColor = Color(0xFFB9BECE),
                    uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f),
                    disabledCheckedThumbColor = Color(0xFF017DDB).copy(alpha = 0.3f),
                    disabledCheckedTrackColor = Color(0xFFD4EAFF).copy(alpha = 0.3f),
                )
            )
        }
    }
