/*
 * Reducer for a dropped connection that also failed: shows the connection-lost page, clears
 * isConnecting and records a fixed error status.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectStatus

object SetConnectionLostWithError: (DashBoardUiState) -> DashBoardUiState {
    /**
     * Unlike SetConfigStateWithError, this reducer never changes isLoading, which keeps its prior
     * value.
     */
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(connectPage = DeviceConnectState.OnConnectionLost,
            isConnecting = false,
            connectStatus = DeviceConnectStatus.Error("Device Connect Failed")
        )
    }
}
