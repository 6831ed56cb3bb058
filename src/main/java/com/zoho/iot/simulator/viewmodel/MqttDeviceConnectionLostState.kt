/*
 * Reducer for a lost MQTT connection: clears isDeviceConnected and sets
 * publishEnableDisableButtonColor to true, while deviceState and all other fields stay as they
 * were.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal class MqttDeviceConnectionLostState : Function1<DashBoardUiState, DashBoardUiState> {
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        return setState.copy(
            isDeviceConnected = false,
            publishEnableDisableButtonColor = true
            )
    }
}
