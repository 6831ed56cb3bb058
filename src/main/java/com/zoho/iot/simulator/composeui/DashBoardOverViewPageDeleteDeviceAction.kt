/*
 * Delete handler that first writes 3 into the dialog selector state, then forwards the
 * device-delete event to the supplied event sink.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class DashBoardOverViewPageDeleteDeviceAction(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        onAction(DashBoardContract.Event.OnDeviceDeleteAction)
    }
}
