/*
 * A reducer that sets isEventHandled to false, so the next state no longer reports the event as
 * handled.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal object HandleEventFlagSetState : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        return oldState.copy(
            isEventHandled = false

        )

    }
}
