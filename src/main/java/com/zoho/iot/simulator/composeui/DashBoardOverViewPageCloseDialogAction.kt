/*
 * Callback that only writes 3 into the shared dialog selector state.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DashBoardOverViewPageCloseDialogAction(
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
