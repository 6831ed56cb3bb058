/*
 * A state reducer that marks connection history as loaded. It returns a copy of the previous
 * dashboard state whose connectionHistory is Success wrapping the given map.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.ConnectionHostory
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.localdb.History

internal class ConnectionHistorySetState(val historyMap: Map<String, List<History>>) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        return oldState.copy(
            connectionHistory = ConnectionHostory.Success(
                historyMap
            )
        )
    }
}
