/*
 * Reducer that SendingDataListener applies when a publish fails. It replaces the device state with
 * an Error built from two fixed strings and copies every other field unchanged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object SendingDataFailureState:((DashBoardUiState) ->
DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        val currentState=DeviceConnectState.Error(
            "Message Sending Failed","Error")
        return state.copy(deviceState = currentState)
    }
}
