/*
 * Writes 3 into the shared dialog state, the same value that ConfigMainPageDismissDialogAction
 * writes.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ConfigMainPageShowDialogAction(
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
