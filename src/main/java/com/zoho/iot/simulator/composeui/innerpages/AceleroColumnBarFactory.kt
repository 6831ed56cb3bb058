/*
 * Factory that builds the chart container for the column view: it creates the container, sets the
 * chart's minimum and extra offsets to zero, and passes it to MultiColumnChartUi with a callback
 * that ignores every string.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.MultiColumnChartUi

internal object AceleroColumnBarFactory : (Context) -> ComposeContainer {
    override fun invoke(context: Context): ComposeContainer {
        val container = ComposeContainer(context)
        container.chart.setMinOffset(0F)
        container.chart.setExtraOffsets(0F, 0F, 0F, 0F)
        MultiColumnChartUi(container, AceleroColumnBarNoOpAction)
        return container
    }
}
