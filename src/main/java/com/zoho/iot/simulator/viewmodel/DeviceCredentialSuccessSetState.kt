/*
 * A reducer used after a credential request succeeds. It copies six fields of the response data
 * into a RegistrationDeviceDetails, then returns the old state with loading cleared and
 * deviceCredential set to Success holding those details.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceCredentialState
import com.zoho.iot.simulator.networkutils.ConnectCredentialResponse
import com.zoho.iot.simulator.model.RegistrationDeviceDetails

internal class DeviceCredentialSuccessSetState(val response: ConnectCredentialResponse) :
    (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        // Each !! throws NullPointerException when successBody is null, so this reducer must only
        // run on a response that carries a success body.
        val deviceDetails: RegistrationDeviceDetails = RegistrationDeviceDetails(
            response.successBody!!.data.device_id,
            response.successBody!!.data.device_token,
            response.successBody!!.data.mqtt_verstion,
            response.successBody!!.data.port,
            response.successBody!!.data.server_url,
            response.successBody!!.data.user_name
        )
        return oldState.copy(
            isDeviceCredentialLoading = false,
            deviceCredential = DeviceCredentialState.Success(
                deviceDetails
            )
        )
    }
}
