/*
 * Handler for the brightness switch. It writes the new checked value into the shared Compose state
 * and persists it under "isBrightness" in Prefs, whichever way the switch flips.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

internal class SensorListSixStateListener(private val checkedState: MutableState<Boolean>) : (Boolean) -> Unit{
    override fun invoke(checked: Boolean) {
        if (checked) {
            checkedState.value = checked
            Prefs.putBoolean("isBrightness", checked)
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isBrightness", checked)
        }
    }

}
