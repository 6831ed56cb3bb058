/*
 * Sets the shared isStopDevice state to true on every invocation and never resets it.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

class CollapseDashboardSetIsStopDeviceTrue(private val isStopDevice: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isStopDevice.value = true
    }
}
