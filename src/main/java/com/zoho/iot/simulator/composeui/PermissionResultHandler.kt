/*
 * Callback for the location permission request result. A full grant sets both the switch and
 * isGeoLocation to true. A denial clears both and increments the shared counter, saving it under
 * LocationPermission.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs
import kotlin.jvm.internal.Ref

class PermissionResultHandler(
    private val checkedState: MutableState<Boolean>,
    private val clickCount: Ref.IntRef
) : (Map<String, Boolean>) -> Unit {

    override fun invoke(permissionsMap: Map<String, Boolean>) {
        // An empty map counts as denied; reduce ANDs the values, so {a=true, b=false} gives false.
        val areGranted: Boolean = permissionsMap.isNotEmpty() && permissionsMap.values.reduce { acc,
                                                                 next -> acc && next }

        if (areGranted) {
            Prefs.putBoolean("isGeoLocation", true)
            checkedState.value = true
        } else {
            checkedState.value = false
            Prefs.putBoolean("isGeoLocation", false)
            // Remember how many times the request has been denied
            Prefs.putInt("LocationPermission", ++clickCount.element)
        }

    }
}
