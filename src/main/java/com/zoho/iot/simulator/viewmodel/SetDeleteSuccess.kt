/*
 * Reducer that marks device deletion as successful and clears isLoading in the same copy, so both
 * fields change in one update.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceDeleteObject

object SetDeleteSuccess: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(
            isLoading = false,
            deviceDeleteState = DeviceDeleteObject.Success
        )
    }
}
