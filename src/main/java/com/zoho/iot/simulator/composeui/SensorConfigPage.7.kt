package com.zoho.iot.simulator.composeui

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
import androidx.compose.material3.Icon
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

// Brightness row: an icon, a label and a toggle switch inside a constraint layout.
@Composable
fun SensorConfigListSix(mainViewModel: permissionViewmodel){
    ConstraintLayout (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 4.dp, bottom = 4.dp)
    ){
        // textref anchors the label box and swref anchors the switch.
        val (textref,swref) = createRefs()

        // Label sits at the start, the switch at the end, both centred vertically.
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }

        Box (modifier = Modifier
            .constrainAs(textref, sensorModifier),
            contentAlignment = Alignment.Center){
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){

                // Sizing the row to its maximum intrinsic width keeps the label on one line.
                Row(modifier = Modifier.width(IntrinsicSize.Max),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

                    // Padding is applied after size, so it sits inside the 26dp box. That leaves
                    // the glyph 14dp wide, with 12dp of gap before the label.
                    Icon(painter = painterResource(id = R.drawable.dp_bright), contentDescription = "", modifier = Modifier
                        .size(26.dp)
                        .padding(end = 12.dp), tint = Color(0xFF017DDB)
                    )
                    Text(text = "Brightness", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))

                }

            }

        }

        // The initial state comes from the stored "isBrightness" flag and defaults to true when
        // the key is absent. remember reads it only on first composition, so later changes to
        // Prefs do not reach this switch.
        val checked = remember {
            mutableStateOf(Prefs.getBoolean("isBrightness",true))
        }

        // The switch is disabled while mainViewModel.light is null, but it still shows the stored
        // value.
        Switch(
            checked = checked.value,
            onCheckedChange ={
                checked.value = it
            },modifier = Modifier
                .constrainAs(swref, toggleModifier),
            enabled = mainViewModel.light != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(color = 0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)
            )
        )
    }

}
