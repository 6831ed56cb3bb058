/*
 * Stateless callback object that AltitudeColumnBarFactory passes to ColumnChartUi, taking a
 * String.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object AltitudeColumnBarTextCallback : (String) -> Unit {
  override fun invoke(it: String) {
  }
}
