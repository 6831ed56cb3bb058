/*
 * Reducer for a failed device connection: returns to the config page, clears the connecting flag
 * and records a fixed error status.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectStatus

object SetConfigStateWithError: (DashBoardUiState) -> DashBoardUiState{
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        // Fields not named here, such as deviceCredentialState and deviceDeleteState, carry over
        // from oldValue as they were.
        return oldValue.copy(connectPage = DeviceConnectState.configState,
            isConnecting = false,
            isLoading = true,
            connectStatus = DeviceConnectStatus.Error("Device Connect Failed")
        )
    }
}
