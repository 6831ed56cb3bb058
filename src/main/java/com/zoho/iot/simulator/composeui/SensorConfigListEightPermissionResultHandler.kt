/*
 * Applies a location permission result to the altitude switch: a full grant turns it on and saves
 * true, anything else turns it off, saves false and counts one more refusal.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs
import kotlin.jvm.internal.Ref

internal class SensorConfigListEightPermissionResultHandler(
    private val checkedState: MutableState<Boolean>,
    private val mapClickCount: Ref.IntRef
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissionsMap: Map<String, Boolean>) {
        // An empty map counts as not granted.
        val allPermissionsGranted = permissionsMap.isNotEmpty() && permissionsMap.values.all { it }
        if (allPermissionsGranted) {
            Prefs.putBoolean("isAltitude", true)
            checkedState.value = true
        } else {
            checkedState.value = false
            Prefs.putBoolean("isAltitude", false)
            // The pre-increment stores 1 after the first refusal and 2 after the second, and
            // SensorConfigListEightToggleHandler compares this stored value against 2.
            Prefs.putInt("LocationPermission", ++mapClickCount.element)
        }
    }
}
