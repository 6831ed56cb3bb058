/*
 * Reducer that turns on the flag alert by setting showFlagAlert true in a copy of the state.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

object ShowFlagEnabled : (DashBoardUiState) -> DashBoardUiState{
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(showFlagAlert = true)
    }
}
