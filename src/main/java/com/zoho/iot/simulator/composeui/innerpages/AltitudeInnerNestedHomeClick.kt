/*
 * Click handler that forwards Event.onHomeState to its constructor-supplied onAction callback.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event

private class AltitudeInnerNestedHomeClick(
  private val onAction: (Event) -> Unit
) : () -> Unit {
  override fun invoke() {
    onAction(Event.onHomeState)
  }
}
