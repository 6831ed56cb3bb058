/*
 * Applies a step permission result to the steps switch: a full grant turns it on and saves true;
 * otherwise it turns it off, saves false, bumps the refusal count under StepPermission and logs
 * it.
 */
package com.zoho.iot.simulator.composeui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs
import kotlin.jvm.internal.Ref

internal class SensorConfigListFourPermissionResultHandler(
    private val checkedState: MutableState<Boolean>,
    private val stepClickCount: Ref.IntRef

) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissionsMap: Map<String, Boolean>) {
        // An empty map, as from a cancelled request, counts as not granted.
        val allPermissionsGranted = permissionsMap.isNotEmpty() && permissionsMap.values.all { it }
        if (allPermissionsGranted) {
            Prefs.putBoolean("isSteps", true)
            checkedState.value = true
        } else {
            checkedState.value = false
            Prefs.putBoolean("isSteps", false)
            // The pre-increment means the first refusal already stores 1, which is enough to make
            // SensorConfigListFourToggleHandler stop asking again.
            Prefs.putInt("StepPermission", ++stepClickCount.element)
            Log.e("StepCount","--"+stepClickCount.element)
        }
    }
}
