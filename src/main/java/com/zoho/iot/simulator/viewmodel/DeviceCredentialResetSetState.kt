/*
 * A reducer that ends credential loading and sets isDeviceCredentialReset, keeping every other
 * field of the previous state.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal object DeviceCredentialResetSetState : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        return oldState.copy(
            isDeviceCredentialLoading = false,
            isDeviceCredentialReset = true
        )
    }
}
