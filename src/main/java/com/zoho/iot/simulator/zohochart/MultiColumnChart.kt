package com.zoho.iot.simulator.zohochart

import android.graphics.Color
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.formatter.DefaultAxisValueFormatter
import com.zoho.charts.plot.formatter.DefaultValueFormatter
import com.zoho.charts.plot.formatter.SIUnitFormat
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler
import com.zoho.charts.plot.handlers.PinchEventHandler
import com.zoho.charts.plot.handlers.SimplePanHandler
import com.zoho.charts.plot.handlers.SingleMultiBarLongPressHandler
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator

/* This is column chart customisation part */
fun MultiColumnChartUi(
    chartContainer: ComposeContainer,
    onclick:(String) -> Unit
) {

    // Same setup as ColumnChartUi, except the x axis title is off and the right y axis is hidden
    // with setVisible rather than transparent colours.
    val chart: ZChart = chartContainer.chart

    // Every tap reports an empty string, so the callback cannot tell what was hit.
    chart.setOnClickListener {
        onclick("")
    }



    //to enable or disable the legend
    chartContainer.legend.setEnable(false)
    //to enable or disable the tool tip
    chartContainer.tooltipView.setEnable(false)
    val left = chart.xAxis
    left?.setPosition(XAxis.XAxisPosition.BOTTOM)

    /* to enable or disable the grid lines */
    left?.setDrawGridLines(false)
    /* to enable or disable the label */
    left?.setDrawAxisTitle(false)
    // Tick labels stay on although the axis title is off.
    left?.setDrawLabels(true)

    left.labelRotationAngle = 0f
    left.maxTickHeight = 150f
    left.maxTickWidth = 150f
    left.typeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_medium)!!
    left.axisTitleTypeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold)!!
    left?.axisLineColor = ActivityHelper.lineColor[0]
    left?.gridColor = Color.BLACK
    left?.textColor = ActivityHelper.labelColor[0]
    left?.axisTitleColor = Color.BLACK
    left.valueFormatter = DefaultAxisValueFormatter(SIUnitFormat())


    left?.tapEventListener?.handler = DefaultXAxisEventHandler()


    //Setting up a default YAxisRight. Manually add YAxes in ZChartData if multi YAxis Support is needed
    val rightAxis: YAxis = chart.createYAxis(YAxis.AxisDependency.RIGHT)
    rightAxis.scaleType = AxisBase.ScaleType.LINEAR
    // Hidden, so the right axis shows no labels, line or grid, unlike ColumnChartUi, which keeps
    // it visible but transparent.
    rightAxis.setVisible(false)
    chart.setDefaultValueFormatter(DefaultValueFormatter(SIUnitFormat()))

    chart.scrollEventListener.handler = SimplePanHandler()
    chart.longPressEventListener.handler = SingleMultiBarLongPressHandler()
    chart.pinchEventListener.handler = PinchEventHandler()

}
