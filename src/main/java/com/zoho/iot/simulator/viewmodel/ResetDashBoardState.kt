/*
 * Reducer that hides the dialog: returns a copy of the state with dialogVisible false and
 * everything else unchanged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

object ResetDashBoardState: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(
            dialogVisible = false
        )
    }

}
