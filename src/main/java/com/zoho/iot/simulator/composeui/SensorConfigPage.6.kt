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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

// Accelerometer row of the sensor list: a constraint layout with an icon and label
// on the left and a switch on the right, whose state is kept in preferences and
// follows the view model.
@Composable
fun SensorConfigListfive(mainViewModel: permissionViewmodel){
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
    ) {
        val (boxRef,toggleRef) = createRefs()
        // Linking both top and bottom to the parent centres the label block vertically. The switch
        // uses the same links at the end edge.
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Box(modifier = Modifier.constrainAs(boxRef, sensorModifier),contentAlignment = Alignment.Center){
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Row(modifier = Modifier.width(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The padding sits inside the 26 dp size, so the icon is drawn in a 14 × 26 dp
                    // area with a 12 dp gap before the label.
                    Image(painter = painterResource(id = R.drawable.dp_accelero), contentDescription = "", modifier = Modifier
                        .size(26.dp)
                        .padding(end = 12.dp))
                    Text(text = "Accelerometer", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
                }
            }
        }

        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        val toggle = Modifier.constrainAs(toggleRef, toggleModifier)

        // This runs on every recomposition, so the preference always mirrors whether the view
        // model holds an accelerometer, replacing any value stored earlier.
        if (mainViewModel.accelerometer != null){
            Prefs.putBoolean("isAccelerometer",true)
        }else{
            Prefs.putBoolean("isAccelerometer",false)
        }
        // remember reads the preference only on first composition, just after it was written, so
        // the default true is not reached here. Toggling changes only this local state; Prefs
        // keeps the availability value.
        var checkedState by remember { mutableStateOf(Prefs.getBoolean("isAccelerometer", true)) }
        Switch(
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = toggle,
            enabled = mainViewModel.accelerometer != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(0.3f)
            )
        )

    }
}
