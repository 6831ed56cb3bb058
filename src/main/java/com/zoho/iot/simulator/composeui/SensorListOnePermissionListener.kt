/*
 * Reacts to the geolocation switch. Turning it on checks each permission in locationPermission
 * against the application context, and only when all are granted does it update the Compose
 * checked state and save "isGeoLocation" in Prefs. If any permission is missing, it only raises
 * openSetting and leaves the checked state as it was. Turning it off needs no check.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.locationPermission

internal class SensorListOnePermissionListener(private val checkedState: MutableState<Boolean>,private val openSetting: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // Starts true, so an empty locationPermission list counts as granted; one denied entry
            // is enough to clear it.
            var isAllow = true
            locationPermission.forEach {
                if (ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    isAllow = false
                }

            }
            // A missing permission asks for the settings screen instead of enabling the sensor
            if( !isAllow){
                openSetting.value = true
            }
            else{
                checkedState.value = checked
                Prefs.putBoolean("isGeoLocation", checked)

            }
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isGeoLocation", checked)
        }
    }

}
