/*
 * Reducer that moves the dashboard into its configuration state. It shows the configuration
 * layout, ends editing and loading, and resets the time left from stored preferences.
 */
package com.zoho.iot.simulator.viewmodel

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState

object OnFinishConfigState:((DashBoardUiState) ->
DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        val currentState=DeviceConnectState.configState
        // Falls back to 300000 when no ConnectTime preference has been stored.
        val timePeriod = Prefs.getLong("ConnectTime", 300000)
        return state.copy(configurationLayout = true, deviceConnect = currentState,
            setTimeLeft = timePeriod, isEditing = false, isLoading = false)
    }
}
