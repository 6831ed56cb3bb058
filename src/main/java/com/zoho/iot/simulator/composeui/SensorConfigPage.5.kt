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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.viewmodel.permissionViewmodel
import kotlin.jvm.internal.Ref

// Row with the step detection icon, label and a switch that requests the step permissions.
@Composable
fun SensorConfigListFour(mainViewModel: permissionViewmodel){
    val stepclickCount = Ref.IntRef()
    // Throws if this composable is hosted outside an Activity, since the cast is unchecked.
    val context = LocalContext.current as Activity
    val openSettingsDialogReq = remember {
        mutableStateOf(false)
    }

    // Dialog that sends the user to the app's system settings page.
    if (openSettingsDialogReq.value){
        // Both answers close the dialog; only confirming also opens the settings page.
        AlterPage { open ->
            if (open){
                openSettingsDialogReq.value = false
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds "package:<this app's package name>", which makes the settings screen open
                // this app's details.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } else if (!open){
                openSettingsDialogReq.value = false
            }
        }
    }

    ConstraintLayout((Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp))) {
        val (step, stepToggle) = createRefs()

        // Icon and label sit at the start, vertically centred by linking both top and bottom to
        // the parent.
        val sensorModifier = Modifier.constrainAs(step) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        Box(modifier = sensorModifier,
            contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.Start ,
                verticalAlignment = Alignment.Top){
                Row(modifier = Modifier.width(IntrinsicSize.Max) ,
                    horizontalArrangement = Arrangement.Start ,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.step_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(end = 12.dp))
                    Text(text = "Steps",
                        style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)), color = Color.White))
                }
            }

        }

        // The switch sits at the end, vertically centred the same way.
        val toggleModifier = Modifier.constrainAs(stepToggle) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        if (mainViewModel.step_Detected != null) {
            // Written on every recomposition, so "isSteps" always mirrors whether a step sensor
            // was found; the initial switch value below reads it back.
            Prefs.putBoolean("isSteps", true)
        } else {
            Prefs.putBoolean("isSteps", false)
        }

        // The switch starts on only when every step permission is granted.
        val stepState = remember {
            // Computed once per composition; a permission revoked while this row stays on screen
            // is not reflected until it is recreated. An empty permission list counts as all
            // granted.
            getStepPermission().let { allPermisions ->
                val isAllEnabled = allPermisions.all {
                    ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
                }

                val value = if (isAllEnabled) {
                    Prefs.getBoolean("isSteps", true)
                } else {
                    false
                }

                mutableStateOf(value)
            }
        }

        // The result map is not used; each permission is re-checked instead, so the switch turns
        // on only when every one is granted, including ones granted earlier.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult = { result ->
            val allPermisions = getStepPermission()

            val isAllEnabled = allPermisions.all {
                ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
            }
            if (isAllEnabled) {
                stepState.value = true
            } else {
                stepState.value = false
                stepclickCount.element = 1
            }
        })

        Switch(
            checked = stepState.value,
            onCheckedChange = { checked ->
                if (checked) {
                    // Turning the switch on does not set the state here; it stays off until the
                    // permission result above confirms every grant.
                    permissionLauncher.launch(getStepPermission())
                } else {
                    // Turning off only changes this switch; granted permissions stay granted.
                    stepState.value = false
                }
            },
            modifier = toggleModifier,
            enabled = mainViewModel.step_Detected != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xff017ddb),
                checkedTrackColor = Color(0xffd4eaff),
                uncheckedThumbColor = Color(0xffb9bece),
                uncheckedTrackColor = Color(0xffd1dce7).copy(alpha = 0.3f)
            ))
    }
}
