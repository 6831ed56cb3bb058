/*
 * Click handler that emits Event.onHomeState through the onAction callback it was built with.
 */
package com.zoho.iot.simulator.composeui.innerpages

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event

private class AltitudeInnerNestedHomeClickAlt(
  private val onAction: (Event) -> Unit
) : () -> Unit {
  override fun invoke() {
    onAction(Event.onHomeState)
  }
}
