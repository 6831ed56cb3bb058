/*
 * Callback that marks the menu as clicked by setting the shared flag to true.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

private class ScannerViewMenuClickSetter(
    private val clickMenuDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        clickMenuDelegate.value = true
    }
}
