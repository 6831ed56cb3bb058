/*
 * A reducer that replaces the dashboard's deviceData with the Details carried by a
 * ConnectDetailsData event. The rest of the previous state stays as it was.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event.ConnectDetailsData

internal class HandleEventDetailsSetState(val event: Event) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        // Throws ClassCastException unless event is ConnectDetailsData; only deviceData changes.
        return oldState.copy(
            deviceData = (event as ConnectDetailsData).Details,
        )

    }
}
