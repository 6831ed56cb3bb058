/*
 * Wraps a callback so that invoking this no-argument action sends the onHomeState event to it.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class PressureInnerHomeActionOne(
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DashBoardContract.Event.onHomeState)
    }
}
