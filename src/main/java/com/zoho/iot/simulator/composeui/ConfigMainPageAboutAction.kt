/*
 * Zero-argument action that sets the shared dialog state to 3, then sets the about-alert flag to
 * true.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

class ConfigMainPageAboutAction(
    private val showDialogDelegate: MutableState<Int>,
    private val isAboutAlertDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialogDelegate.value = 3
        isAboutAlertDelegate.value = true
    }
}
