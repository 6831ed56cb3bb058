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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

@Composable
fun SensorConfigListEight(mainViewModel: permissionViewmodel) {
    var openSetting by remember { mutableStateOf(false) }
    var mapClickCount = 0
    val activity = LocalContext.current as Activity
    if (openSetting)
        AlterPage(
            {
                // Either answer closes the dialog; only a positive answer opens this app's system
                // details screen, where the user can grant location access by hand.
                when {
                    !it -> {
                        openSetting = false
                    }

                    it -> {
                        openSetting = false
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The "package" scheme with this app's package name targets its own
                        // details page.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)

                    }

                }
            })
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(start = 24.dp,top = 4.dp,end = 24.dp,bottom = 4.dp)) {
        val (value,switch) = createRefs()
        val sensorModifier = Modifier.constrainAs(value) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
        Box(modifier = sensorModifier, contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,modifier = Modifier) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,modifier = Modifier.width(IntrinsicSize.Max)) {
                    Image(painter = painterResource(id = R.drawable.altitude_icon), contentDescription = "",modifier = Modifier.size(26.dp).padding(end = 12.dp))
                    Text(
                        text = "Elevation", style = androidx.compose.ui.text.TextStyle(
                            color = Color.White, fontSize = 14.sp,fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
                        )
                    )
                }
            }
        }
        val toggleModifier = Modifier.constrainAs(switch) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
        // The toggle starts on only when every location permission is granted and the saved preference allows it.
        val switchClick = remember {
            // Without keys this block runs once while the switch stays in composition, so a
            // permission change made elsewhere is not seen until the page is re-entered.
            var initialState = true
            for (permission in getLocationPermission()) {
                if (ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    initialState = false
                    break
                }
            }
            if (initialState) {
                // The preference defaults to true, so a fresh install with location already
                // granted starts with the toggle on.
                initialState = Prefs.getBoolean("isAltitude", true)
            }
            androidx.compose.runtime.mutableStateOf(initialState)
        }
        // Runs on every recomposition, so a start-up state forced off by a missing permission is
        // also saved as "isAltitude" false.
        if (!switchClick.value) {
            Prefs.putBoolean("isAltitude",false)
        }
        val PermissionHandle: (Map<String, Boolean>) -> Unit = { result ->
            if (result.values.all { it }) {
                switchClick.value = true
                Prefs.putBoolean("isAltitude", true)
            } else {
                mapClickCount++
                switchClick.value = false
            }
        }
        // The launcher is registered on every composition, before any click can call launch.
        val permission = rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = PermissionHandle )
        Switch(
            checked = switchClick.value,
            onCheckedChange = { checked ->
                if (!checked) {
                    switchClick.value = false
                    Prefs.putBoolean("isAltitude", false)
                } else if (getLocationPermission().all {
                        ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            it
                        ) == PackageManager.PERMISSION_GRANTED
                    }) {
                    switchClick.value = true
                    Prefs.putBoolean("isAltitude", true)
                } else {
                    // The toggle stays off here; only the permission result callback can turn it
                    // on.
                    permission.launch(getLocationPermission())
                }
            },
            modifier = toggleModifier,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)
            )
        )
    }
}
