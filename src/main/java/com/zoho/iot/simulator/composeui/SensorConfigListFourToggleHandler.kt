/*
 * Reacts to the steps switch. Off saves false immediately. On saves true only if every step
 * permission is held; otherwise it either requests them through the launcher or raises
 * openSettingState for a settings prompt. The stored StepPermission count, written by
 * SensorConfigListFourPermissionResultHandler, decides between the two.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.stepPermission

internal class SensorConfigListFourToggleHandler(
    private val checkedState: MutableState<Boolean>,
    private val permissionHandle: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val openSettingState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // Each entry of stepPermission is checked against the application context, and one
            // missing grant sends control to the request-or-settings branch.
            val permissionGranted = stepPermission.all {
                ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
            }
            if (permissionGranted) {
                checkedState.value = checked
                Prefs.putBoolean("isSteps", checked)
            } else {
                Log.e("StepCount","--"+Prefs.getInt("StepPermission", 0))
                // Ask again only for the first refusal, afterwards send the user to the settings
                if (Prefs.getInt("StepPermission", 0) < 1) {
                    permissionHandle.launch(stepPermission)
                } else {
                    openSettingState.value = true
                }
            }
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isSteps", checked)
        }
    }
}
