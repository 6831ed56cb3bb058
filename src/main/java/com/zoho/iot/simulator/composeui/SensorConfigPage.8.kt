package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

// PIR sensor row with a switch that is only enabled when a proximity sensor is available.
@Composable
fun SensorConfigListSeven(mainViewModel: permissionViewmodel) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)) {
        // Both children link to the parent's top and bottom, so they are centred vertically. The
        // label sits at the start and the switch at the end.
        val (row, switch) = createRefs()
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Box(modifier = Modifier.constrainAs(row, sensorModifier), contentAlignment = Alignment.Center,) {
            Row(modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Row(
                    modifier = Modifier
                        .width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Padding is applied after size, so the 12dp comes out of the 26dp box. That
                    // leaves the icon 14dp wide and 26dp tall.
                    Image(
                        painter = painterResource(id = R.drawable.dp_pir),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(end = 12.dp)
                    )
                    Text(
                        text = "PIR",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp, fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_semibold
                                )
                            )
                        ),
                    )
                }
            }
        }
        // This runs on every recomposition, so "isPir" always tracks whether a proximity sensor
        // exists, replacing any earlier stored value.
        if(mainViewModel.getProximity() != null){
            Prefs.putBoolean("isPir",true)
        }else
            Prefs.putBoolean("isPir",false)
        // remember reads Prefs only on first composition, just after the write above. The default
        // of true is therefore never used. Toggling changes only checkedState, and Prefs keeps the
        // availability value.
        val checkedState = remember { mutableStateOf(Prefs.getBoolean("isPir",true)) }
        // With no proximity sensor, the switch starts unchecked and cannot be toggled.
        Switch(
            checked = checkedState.value,
            enabled = mainViewModel.getProximity() != null,
            onCheckedChange = { checkedState.value = it },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)

            ),
            modifier = Modifier.constrainAs(switch, toggleModifier)
        )

    }
}
