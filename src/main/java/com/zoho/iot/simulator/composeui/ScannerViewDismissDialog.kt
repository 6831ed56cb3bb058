/*
 * Dismiss callback that sets the shared dialog state to 3 and then raises the alert-shown flag.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

private class ScannerViewDismissDialog(
    private val showDialogDelegate: MutableState<Int>,
    private val isAlertShowDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialogDelegate.value = 3
        isAlertShowDelegate.value = true
    }
}
