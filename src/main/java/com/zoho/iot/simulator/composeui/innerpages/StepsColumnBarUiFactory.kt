/*
 * Builds a chart container for the given context and hands it to ColumnChartUi along with a string
 * callback that ignores its input.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.ColumnChartUi

internal object StepsColumnBarUiFactory : (Context) -> ComposeContainer {
    /**
     * also returns the container itself, so the ColumnChartUi instance is not kept here.
     */
    override fun invoke(ctx: Context): ComposeContainer = ComposeContainer(ctx).also {
        ColumnChartUi(
            it,
            StepsColumnBarUiEmptyStringLambda
        )
    }
}
