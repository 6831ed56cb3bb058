/*
 * Reducer that marks device deletion as successful but, unlike SetDeleteSuccess, leaves isLoading
 * at whatever value oldValue held.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceDeleteObject

object SetDeleteSuccessAlternate: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(
            deviceDeleteState = DeviceDeleteObject.Success
        )
    }
}
