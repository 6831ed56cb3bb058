/*
 * Sends ResetAllMethods on every call and ignores its Boolean, so it behaves the same as the plain
 * and dismiss reset actions.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class ConfigMainPageResetMethodsConfirmAction(
    private val onAction: (DashBoardContract.Event) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = onAction(DashBoardContract.Event.ResetAllMethods)
}
