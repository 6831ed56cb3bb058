/*
 * Click handler that writes 3 into the caller's dialog selector state and sets the about-alert
 * flag to true.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DashBoardOverViewPageAboutAction(
    private val showDialog: MutableState<Int>,
    private val isAboutAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        isAboutAlert.value = true
    }
}
