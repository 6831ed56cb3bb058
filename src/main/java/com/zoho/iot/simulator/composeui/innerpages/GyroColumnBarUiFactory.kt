/*
 * Creates a ComposeContainer for the given Context, passes it to MultiColumnChartUi together with
 * a handler that ignores strings, and returns the container to the caller.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.MultiColumnChartUi

internal object GyroColumnBarUiFactory : ((Context) -> ComposeContainer) {
    override fun invoke(context: Context): ComposeContainer {
        val composeChartContainer = ComposeContainer(context)
        MultiColumnChartUi(
            composeChartContainer,
            GyroColumnBarUiNoOpStringHandler,
        )
        return composeChartContainer
    }
}
