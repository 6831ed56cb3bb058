/*
 * Switch callback that copies the new on or off value into the Compose state behind the switch and
 * persists it under the isBrightness preference key.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

class BrightnessToggleHandler(
    private val checkedState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isPressed: Boolean) {
        if (isPressed) {
            checkedState.value = isPressed
            Prefs.putBoolean("isBrightness", isPressed)
        } else {
            checkedState.value = isPressed
            Prefs.putBoolean("isBrightness", isPressed)
        }
    }
}
