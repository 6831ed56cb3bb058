/*
 * Back handler that branches on the UI state given at construction. With a connected device it
 * only sets the go-back flag, leaving the caller to react. Otherwise it sends the back event at
 * once.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class DashBoardOverViewPageGoBackAction(
    private val dashBoardUiState: DashBoardContract.DashBoardUiState,
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val isClickGoBack: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (dashBoardUiState.isDeviceConnected) {
            isClickGoBack.value = true
        } else {
            onAction(DashBoardContract.Event.OnBackAction)
        }
    }
}
