/*
 * Before emitting the restart event it checks connectivity through the application context. When
 * no network is found it only sets isNetworkAvailableState to true, so no event reaches onAction.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.isNetworkAvailable

internal class RestartDeviceAction(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val isNetworkAvailableState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isNetworkAvailable(ZohoSimulator.applicationContext())) {
            onAction(DashBoardContract.Event.OnRestartDevice)
        } else {
            isNetworkAvailableState.value = true
        }
    }
}
