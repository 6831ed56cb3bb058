/*
 * Reducer that shows the config page while device credentials load, setting isLoading and marking
 * the credential state as Loading.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceCredentialState

object SetConfigStateWithLoadingCredentials : (DashBoardUiState) -> DashBoardUiState{
    /**
     * isConnecting and connectStatus are not touched, so an earlier error status stays in place
     * through this step.
     */
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(connectPage = DeviceConnectState.configState,
            isLoading = true,
            deviceCredentialState = DeviceCredentialState.Loading
        )
    }
}
