/*
 * Reducer with the same result as the first connection-lost reducer: the connection state becomes
 * OnConnectionLost, editing ends, and the time left is reloaded from ConnectTime with a 300000
 * default.
 */
package com.zoho.iot.simulator.viewmodel

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object OnFinishConnectionLostSecondState:((DashBoardUiState) -> DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        val currentState=DeviceConnectState.OnConnectionLost
        return state.copy(deviceConnect = currentState, setTimeLeft = Prefs.getLong("ConnectTime", 300000), isEditing = false)
    }}
