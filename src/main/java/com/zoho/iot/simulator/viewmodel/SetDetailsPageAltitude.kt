/*
 * Reducer that sets connectPage to a DetailsPage labelled "Altitude", keeping every other
 * dashboard field from oldValue.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object SetDetailsPageAltitude: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(connectPage = DeviceConnectState.DetailsPage("Altitude"))
    }
}
