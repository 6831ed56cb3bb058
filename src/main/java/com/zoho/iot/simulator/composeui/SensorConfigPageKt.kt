/*
 * Draws one settings row with an icon, a "Geo Location" label and a switch that turns location use
 * on or off. The switch starts on only if every location permission is granted and the
 * "isGeoLocation" preference allows it. Turning it off writes false to that preference. The switch
 * state, a denial counter and a permission request launcher go to LocationToggleHandler, whose
 * result comes back through PermissionResultHandler. The toggle handler also gets the openSetting
 * flag, and while that flag is true an AlterPage prompt is shown that can send the user to this
 * app's system settings page.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.locationPermission
import com.zoho.iot.simulator.viewmodel.permissionViewmodel
import kotlin.jvm.internal.Ref


@Composable
fun SensorConfigListOne(mainViewModel: permissionViewmodel) {
    // Controls whether the AlterPage prompt is shown. LocationToggleHandler receives it, and only
    // the prompt's callback clears it.
    val openSetting = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The composable must be hosted directly in an Activity; any other Context makes this cast
    // throw.
    val activity = context as Activity
    if (openSetting.value) {

        // AlterPage reports the user's choice as a Boolean. Both branches clear openSetting first,
        // so the prompt is removed on the next recomposition.
        com.zoho.iot.simulator.composeui.AlterPage {
            if (it) {
                openSetting.value = false
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Gives a "package:<this app>" URI, so the details screen opens for this app and
                // not for another one.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            } else if (it == false) {
                openSetting.value = false
            }
        }
    }
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, end = 24.dp, top = 4.dp, bottom = 4.dp)) {
        // The label is constrained to the parent's start and the switch to its end, both
        // vertically centred, so they sit at opposite ends of the row.
        val (sensorRef, toggleRef) = createRefs()
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Box(modifier = Modifier.constrainAs(sensorRef,sensorModifier),
            contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // IntrinsicSize.Max makes the inner row as wide as the icon and label together,
                // which keeps them on one line.
                Row(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The padding is applied after the 26dp size, so the drawable is fitted into a
                    // box 14dp wide and 26dp tall, leaving a 12dp gap before the label.
                    Image(painter = painterResource(id = R.drawable.location_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(end = 12.dp))
                    Text(text = "Geo Location",
                        style = TextStyle(
                            color = Color.White, // Change the font color here
                            fontSize = 14.sp, // Change the font size here
                            fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_semibold
                                )
                            )
                        ),
                    )
                }
            }
        }

        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // On only when every location permission is granted and the stored preference allows it
        val switchState = remember{
            mutableStateOf(
                if (locationPermission.all {
                        ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
                    }) {
                    // With no stored value, the default of true lets the switch start on once the
                    // permissions are granted.
                    Prefs.getBoolean("isGeoLocation", true)
                } else {
                    false
                }
            )
        }

        // This runs on every recomposition while the switch is off. Once false is stored, the
        // switch stays off in later sessions even after permissions are granted, until it is
        // switched on again.
        if(!switchState.value){
            Prefs.putBoolean("isGeoLocation", false)
        }

        // Denials are counted in Prefs "LocationPermission"; after two, the switch offers the app
        // settings (AlterPage) instead of asking again.
        val clickCount = remember { Ref.IntRef().apply { element = Prefs.getInt("LocationPermission", 0) } }
        // Both handlers get the same switchState and clickCount objects, so a change made by one
        // is seen by the other. Changing the IntRef does not by itself trigger a recomposition.
        val permissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions(), onResult = PermissionResultHandler(switchState, clickCount))

        // The checked state is read from switchState, so the switch only moves when a handler
        // updates that state.
        Switch(checked = switchState.value,
            onCheckedChange = LocationToggleHandler(switchState, clickCount, permissionLauncher, openSetting),
            modifier = Modifier.constrainAs(toggleRef, toggleModifier),
            colors = SwitchDefaults.colors(
                checkedThumbColor =Color(0xFF017DDB) ,
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor =  Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(0.3f)
            ),)
    }

}

/*Sensor Config List One ends */
