/*
 * Click callback that sends DashBoardContract.Event.onHomeState to the onAction handler given at
 * construction, once per invocation.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class GyroHomeClick(
    private val onAction: (DashBoardContract.Event) -> Unit,
) : (() -> Unit) {
    override fun invoke() {
        onAction(DashBoardContract.Event.onHomeState)
    }
}
