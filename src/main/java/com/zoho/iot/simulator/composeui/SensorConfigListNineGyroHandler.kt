/*
 * Stores the gyro switch position. Whichever way it is flipped, the UI state and the saved isGyro
 * preference both take the new value, with no permission check.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

internal class SensorConfigListNineGyroHandler(
    private val checkedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            checkedState.value = checked
            Prefs.putBoolean("isGyro", checked)

        } else {
            checkedState.value = checked
            Prefs.putBoolean("isGyro", checked)
        }
    }

}
