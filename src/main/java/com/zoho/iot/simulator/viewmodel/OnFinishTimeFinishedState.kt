/*
 * Reducer that sets the connection state to OnTimeFinished, stops editing, and reloads the time
 * left from the ConnectTime preference, falling back to 300000 when none is stored.
 */
package com.zoho.iot.simulator.viewmodel

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object OnFinishTimeFinishedState:((DashBoardUiState) ->
DashBoardUiState) {
        override fun invoke(state: DashBoardUiState): DashBoardUiState {
            val currentState=DeviceConnectState.OnTimeFinished
            return state.copy(deviceConnect = currentState, setTimeLeft = Prefs.getLong("ConnectTime", 300000), isEditing = false)
        }
    }
