/*
 * Builds the battery column bar chart container. It creates a ComposeContainer from the context,
 * passes it with the no-op callback to a ColumnChartUi constructor, and returns only the
 * container.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.ColumnChartUi

object BatteryColumnBarContainerFactory : (Context) -> ComposeContainer {
    override fun invoke(context: Context): ComposeContainer {
        val container = ComposeContainer(context)
        ColumnChartUi(container, BatteryColumnBarEmptyAction)
        return container
    }
}
