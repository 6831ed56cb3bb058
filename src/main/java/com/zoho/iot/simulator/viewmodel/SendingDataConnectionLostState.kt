/*
 * Reducer that marks the state OnConnectionLost and ends editing, leaving every other field as it
 * was in the incoming state.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object SendingDataConnectionLostState:(DashBoardUiState ) ->
DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(deviceConnectState = DeviceConnectState.OnConnectionLost, isEditing = false)
    }
}
