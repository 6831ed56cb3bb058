/*
 * Builds a new ComposeContainer for the given Context on every call, wires ColumnChartUi to it
 * with AltitudeColumnBarTextCallback, and returns that container.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.ColumnChartUi

internal object AltitudeColumnBarFactory : (Context) -> ComposeContainer {
  override fun invoke(ctx: Context): ComposeContainer {
    val composeContainer = ComposeContainer(ctx)
    // The ColumnChartUi instance is not stored; the caller only receives the container it was
    // built on.
    ColumnChartUi(composeContainer, AltitudeColumnBarTextCallback)
    return  composeContainer
  }
}
