/*
 * Boolean callback that ignores its argument and sends the DeviceCredentials event to the
 * dashboard handler.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

class ShowDeviceCredentials(
        private val onAction: (DashBoardContract.Event) -> Unit
) : (Boolean) -> Unit  {
    override fun invoke(value: Boolean) {
        onAction(DashBoardContract.Event.DeviceCredentials)
    }
}
