/*
 * One invocation first sets showDialog to 3. It then emits the delete event to the dashboard
 * handler, and after that the delete event to the login handler, always in that order.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract

internal class DeleteDeviceAction(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val onEvent: (LoginContract.Event) -> Unit,
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        onAction(DashBoardContract.Event.OnDeviceDeleteAction)
        onEvent(LoginContract.Event.OnDeviceDelete)
    }
}
