package com.zoho.iot.simulator.zohochart

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ToolTipView

/**
 * Tooltip text for the highlighted bars: the category label, then each bar's value as its data
 * set formats it, one per line.
 */
class Tt(private val chart: ZChart) : ToolTipView.DataChangeListener {
    override fun onDataChange(entries: List<Entry>): String {
        val lines = arrayListOf(entries.first().getxString())
        for (entry in entries) {
            val dataSet = chart.data.getDataSetForEntry(entry)
            lines.add(dataSet.valueFormatter.getFormattedValue(entry, entry.y))
        }
        return lines.joinToString("\n")
    }
}
