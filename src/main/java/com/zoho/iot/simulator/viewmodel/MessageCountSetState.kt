/*
 * A reducer that replaces connectHistoryMessageCount with the given map as a whole. Entries absent
 * from mapValue disappear instead of being merged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal class MessageCountSetState(val mapValue: Map<String, Int>) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        return oldState.copy(connectHistoryMessageCount = mapValue)
    }

}
