/*
 * Builds a ComposeContainer for the given context and hands it to ColumnChartUi together with the
 * no-op string callback.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.ColumnChartUi

internal object LightColumnBarUiFactory : (Context) -> ComposeContainer {
    override fun invoke(ctx: Context): ComposeContainer {
        val comp = ComposeContainer(ctx)
        // The ColumnChartUi instance is not kept; only comp is returned.
        ColumnChartUi(comp, LightColumnBarUiAction)
        return comp
    }
}
