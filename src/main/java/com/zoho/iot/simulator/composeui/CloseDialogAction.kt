/*
 * Sets showDialog to 3, as the About, delete, dismiss and sign-out actions also do.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
