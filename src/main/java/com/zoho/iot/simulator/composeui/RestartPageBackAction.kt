/*
 * Forwards the back event only while the given UI state reports no device connected; otherwise
 * invoking it does nothing.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class RestartPageBackAction(
    private val dashBoardUiState: DashBoardContract.DashBoardUiState,
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!dashBoardUiState.isDeviceConnected)
            onAction(DashBoardContract.Event.OnBackAction)
    }
}
