/*
 * Reacts to the steps sensor switch. Turning it on checks each permission in stepPermission, and
 * only if every one is granted does it update the Compose checked state and save "isSteps" in
 * Prefs; otherwise it only raises openSetting. Turning it off skips the check.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.stepPermission

internal class SensorListFourPermissionListener (private val checkedState: MutableState<Boolean>, private val openSetting: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
           // Starts true, so an empty stepPermission list counts as fully granted; any denied
           // entry clears it.
           var isAllow = true
            stepPermission.forEach {
                if (ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(),it) != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false
                }

            }
            // A missing permission asks for the settings screen instead of enabling the sensor
            if(!isAllow){
                openSetting.value = true
            }else {
                checkedState.value = checked
                Prefs.putBoolean("isSteps", checked)
            }
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isSteps", checked)
        }
    }

}
