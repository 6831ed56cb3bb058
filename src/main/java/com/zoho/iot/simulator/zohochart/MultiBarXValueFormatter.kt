/*
 * Maps an axis value to a category label by flooring it and indexing the chart data's unique x
 * strings. When that list is null, the index is out of range or the entry is null, the floored
 * number is returned as text instead. For example, 2.7 with ["a","b","c"] gives "c", and 5.0 gives
 * "5.0".
 */
package com.zoho.iot.simulator.zohochart

import com.zoho.charts.model.data.ChartData
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.formatter.ValueFormatter

class MultiBarXValueFormatter(private val data: ChartData<*, *>) :
    ValueFormatter() {

    override fun getAxisLabel(value: Double, axis: AxisBase): String? {
        val index = Math.floor(value)
        return if (data.getXUniqueStrings() == null)
            "" + index
        else
            (if (index >= 0 && index < data.getXUniqueStrings().size) {
                data.getXUniqueStrings().get(index.toInt())
            } else null) ?: ("" + index)
    }
}
