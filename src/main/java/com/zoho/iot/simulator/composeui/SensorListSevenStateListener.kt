/*
 * Handler for the PIR switch. It writes the new checked value into the shared Compose state and
 * persists it under "isPir" in Prefs, whichever way the switch flips.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

internal class SensorListSevenStateListener (private val checkedState: MutableState<Boolean>) : (Boolean) -> Unit{
    override fun invoke(checked: Boolean) {
        if (checked) {
            checkedState.value = checked
            Prefs.putBoolean("isPir", checked)
        } else {
            checkedState.value = checked
            Prefs.putBoolean("isPir", checked)
        }
    }
}
