/*
 * Zero-argument callback that forwards the onHomeState event to the supplied event handler each
 * time it is invoked.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class AceleroHomeStateAction(
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(DashBoardContract.Event.onHomeState)
}
