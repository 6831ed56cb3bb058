/*
 * Click handler that passes the onHomeState event to the supplied action callback whenever it is
 * invoked.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

private class StepsInnerHomeClickNested2(
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DashBoardContract.Event.onHomeState)
    }
}
