/*
 * Reducer that opens the details page by setting connectPage to DetailsPage labelled
 * "Accelerometer"; all other fields are copied unchanged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object SetDetailsPageAccelerometer: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(connectPage = DeviceConnectState.DetailsPage("Accelerometer"))
    }
}
