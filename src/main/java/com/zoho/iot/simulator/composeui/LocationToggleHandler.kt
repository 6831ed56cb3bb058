/*
 * Handles the location switch. Turning it on only succeeds when every permission in
 * locationPermission is already granted. Otherwise it either launches the runtime permission
 * request or raises openSettingState, depending on a denial count stored in preferences. Turning
 * it off always clears both the state and the isGeoLocation preference. When a request is
 * launched, checkedState is not changed here.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.locationPermission
import kotlin.jvm.internal.Ref

class LocationToggleHandler(
    private val checkedState: MutableState<Boolean>,
    private val clickCount: Ref.IntRef,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val openSettingState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isPressed: Boolean) {
        if (isPressed) {
            // With all permissions granted, the switch turns on and isGeoLocation is saved as
            // true; the launcher and openSettingState are untouched.
            if (locationPermission.all {
                    ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(), it
                    ) == PackageManager.PERMISSION_GRANTED
                }) {
                checkedState.value = isPressed
                Prefs.putBoolean("isGeoLocation", isPressed)
                Log.e("Permission", "Permission Grand")
            } else {
                // clickCount is only logged here; the branch below decides from the stored
                // preference instead.
                Log.e("Permission", clickCount.element.toString())

                // After two denied requests, point the user to the app settings instead of asking again
                if (Prefs.getInt("LocationPermission", 0) < 2) {
                    // The count is read with default 0, so with 0 or 1 stored denials the request
                    // is launched, and the switch waits for the result.
                    permissionLauncher.launch(locationPermission)
                    Log.e("Permission", "Permission out side Grand")
                    return
                } else {
                    // From 2 stored denials onward no request is made; raising openSettingState is
                    // the only effect.
                    openSettingState.value = true
                    Log.e("Permission", "Permission out side Grand")
                    return
                }
            }
        } else {
            // Switching off needs no permission check.
            checkedState.value = isPressed
            Prefs.putBoolean("isGeoLocation", isPressed)
            Log.e("Permission", "Permission not Grand")
        }

        Log.e("Permission", "Permission out side Grand")
    }
}
