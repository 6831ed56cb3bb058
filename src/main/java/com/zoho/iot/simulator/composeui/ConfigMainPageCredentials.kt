/*
 * Forwards the DeviceCredentials event to the given dashboard handler; although it is declared
 * suspend, it never suspends.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal suspend fun ConfigMainPageCredentials(
    onAction: (DashBoardContract.Event) -> Unit
) = onAction(DashBoardContract.Event.DeviceCredentials)
