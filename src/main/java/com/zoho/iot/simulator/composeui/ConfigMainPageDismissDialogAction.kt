/*
 * Writes 3 into the shared dialog state, the same value that ConfirmReset and
 * ConfigMainPageShowDialogAction write.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ConfigMainPageDismissDialogAction(
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
