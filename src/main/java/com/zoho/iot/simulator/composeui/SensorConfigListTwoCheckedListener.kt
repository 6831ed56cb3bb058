/*
 * Handles a switch change by copying the new checked value into the shared Compose state and
 * saving it under the "isBatteryLevel" key through Prefs, the same way in either branch.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs

internal class SensorConfigListTwoCheckedListener(private val checkedState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            checkedState.value = isChecked
            Prefs.putBoolean("isBatteryLevel", isChecked)
        } else {
            checkedState.value = isChecked
            Prefs.putBoolean("isBatteryLevel", isChecked)
        }
    }
}
