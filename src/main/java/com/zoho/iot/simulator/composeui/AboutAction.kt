/*
 * Invoked as a no-argument callback, it writes 3 into the shared showDialog state and raises
 * isAboutAlert.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class AboutAction(
    private val showDialog: MutableState<Int>,
    private val isAboutAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        isAboutAlert.value = true
    }
}
