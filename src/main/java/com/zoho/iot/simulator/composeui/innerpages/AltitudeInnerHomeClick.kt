/*
 * Click handler that sends Event.onHomeState to the onAction callback supplied at construction.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event

private class AltitudeInnerHomeClick(
  private val onAction: (Event) -> Unit
) : () -> Unit {
  override fun invoke() {
    onAction(Event.onHomeState)
  }
}
