package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event.ConnectDetailsData

internal class HandleEventDetailsSetState(val event: Event) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        // Throws ClassCastException unless event is ConnectDetailsData; only details changes.
        return oldState.copy(
            details = (event as ConnectDetailsData).details,
        )

    }
}
