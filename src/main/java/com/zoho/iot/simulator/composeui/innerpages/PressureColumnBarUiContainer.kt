/*
 * Builds the pressure page's chart host: creates a fresh ComposeContainer, hands it to
 * ColumnChartUi with a listener that ignores selections, and returns the container.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.iot.simulator.zohochart.ColumnChartUi

internal object PressureColumnBarUiContainer : (Context) -> ComposeContainer {
    override fun invoke(context: Context): ComposeContainer {
        val container = ComposeContainer(context)
        // The ColumnChartUi object is not kept; only the container leaves this method.
        ColumnChartUi(container, PressureColumnBarSelectionListener)
        return container
    }
}
