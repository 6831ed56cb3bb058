/*
 * Zero-argument callback that sends the DashBoardContract onHomeState event to the handler given
 * at construction.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

internal class AceleroHomeStateActionInPanel(
    private val onAction: (DashBoardContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(DashBoardContract.Event.onHomeState)
}
