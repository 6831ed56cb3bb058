/*
 * Reacts to the altitude switch being flipped. Turning it off saves false at once. Turning it on
 * saves true only if every location permission is already held. Otherwise it either launches the
 * permission request, whose result reaches the launcher's callback, or sets openSettingState so
 * the UI can send the user to settings.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.locationPermission

internal class SensorConfigListEightToggleHandler(
    private val checkedState: MutableState<Boolean>,
    private val permissionHandle: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val openSettingState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // Each entry of locationPermission must be granted, so one missing permission is
            // enough to leave the switch unchanged here.
            val permissionGranted = locationPermission.all {
                ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
            }
            if (permissionGranted) {
                checkedState.value = checked
                Prefs.putBoolean("isAltitude", checked)
            } else {
                // Ask again only for the first refusals, afterwards send the user to the settings
                if (Prefs.getInt("LocationPermission", 0) < 2) {
                    permissionHandle.launch(locationPermission)
                } else {
                    openSettingState.value = true
                }
            }
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isAltitude", checked)
        }
    }
}
