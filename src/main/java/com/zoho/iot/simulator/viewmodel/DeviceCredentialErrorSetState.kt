/*
 * A reducer used when a credential request fails. It clears the loading flag and stores an Error
 * state built from the error body's message and the response code as text.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceCredentialState
import com.zoho.iot.simulator.networkutils.ConnectCredentialResponse

internal class DeviceCredentialErrorSetState(val response: ConnectCredentialResponse) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        // A response code of 401 is stored as the string "401".
        return oldState.copy(
            isDeviceCredentialLoading = false,
            deviceCredential = DeviceCredentialState.Error(
                response.errorBody.message,
                response.responseCode.toString()
            )
        )
    }
}
