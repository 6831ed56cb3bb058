/*
 * Wraps each Long value in a SetRunningTimer event and passes it to the supplied action callback.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class TimerMviSetRunningTimer(
    private val onAction: (DashBoardContract.Event) -> Unit
) : (Long) -> Unit {
    override fun invoke(startTimer: Long) {
        onAction(DashBoardContract.Event.SetRunningTimer(startTimer))
    }
}
