/*
 * Switch callback that writes the new value into the switch's Compose state and persists it under
 * the isPir preference key, whichever way it is flipped.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

class PirToggleHandler(
    private val checkedState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isPressed: Boolean) {
        if (isPressed) {
            checkedState.value = isPressed
            Prefs.putBoolean("isPir", isPressed)
        } else {
            checkedState.value = isPressed
            Prefs.putBoolean("isPir", isPressed)
        }
    }
}
