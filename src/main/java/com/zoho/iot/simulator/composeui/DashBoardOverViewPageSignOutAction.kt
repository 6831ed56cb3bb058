/*
 * Sign-out handler that writes 3 into the dialog selector state, then passes the device sign-out
 * event to the supplied event sink.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class DashBoardOverViewPageSignOutAction(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        onAction(DashBoardContract.Event.OnDeviceSignOutAction)
    }
}
