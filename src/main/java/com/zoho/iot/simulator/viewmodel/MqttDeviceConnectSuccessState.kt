/*
 * Reducer for a successful MQTT connection: returns a copy of the dashboard state with deviceState
 * set to Connected("Connected") and isDeviceConnected true, with other fields unchanged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal class MqttDeviceConnectSuccessState : Function1<DashBoardUiState, DashBoardUiState> {
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        return setState.copy(
            deviceState = DashBoardContract.DeviceConnectState.Connected("Connected"),
            isDeviceConnected = true
        )
    }
}
