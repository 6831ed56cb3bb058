/*
 * Click handler that sends the onHomeState event to the supplied action callback each time it is
 * invoked.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

private class StepsInnerHomeClick(
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DashBoardContract.Event.onHomeState)
    }
}
