/*
 * Sets showDialog to 3, the same effect as CloseDialogAction.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
