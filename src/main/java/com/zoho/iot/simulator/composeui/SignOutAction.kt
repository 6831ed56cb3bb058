/*
 * Sets showDialog to 3 before emitting the sign-out event to onAction, so the dialog state changes
 * first.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class SignOutAction(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        onAction(DashBoardContract.Event.OnDeviceSignOutAction)
    }
}
