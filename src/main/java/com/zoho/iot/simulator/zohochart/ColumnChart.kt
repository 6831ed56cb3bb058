/*
 * Sets up a ComposeContainer's chart once, before data arrives. Chart clicks are forwarded as
 * onclick(""), legend and tooltip are off, and the bottom x axis is styled. A right Y axis on
 * index 0 is created with its line, grid and labels all transparent, and pan, long-press and pinch
 * handlers are installed. Index 0 is the axis the update functions give to the first set, and to
 * every set in multiChartUpdateDataset. convertDpToPixel scales dp by the system screen density.
 */
package com.zoho.iot.simulator.zohochart

import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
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
fun ColumnChartUi(
    chartContainer: ComposeContainer,
    onclick:(String) -> Unit
) {

    val chart: ZChart = chartContainer.chart

    // Every click calls onclick with an empty string, so callers learn that the chart was tapped
    // but not where.
    chart.setOnClickListener {
        onclick("")
    }



    //to enable or disable the legend
    chartContainer.legend.setEnable(false)
    //to enable or disable the tool tip
    chartContainer.tooltipView.setEnable(false)
    val left = chart.xAxis
    left?.setPosition(XAxis.XAxisPosition.BOTTOM)

    //to enable or disable the grid lines
    left?.setDrawGridLines(false)
    // The title size goes through convertDpToPixel (12dp to pixels), while textSize below is set
    // to a raw 12f with no conversion.
    left?.axisTitleSize = convertDpToPixel(
        12f
    ).toFloat()
    left?.textSize = 12f
    left?.axisTitleOffset?.top = 0f
    left?.axisTitleOffset?.bottom = 0f
    // Only horizontal padding of 25 per side is given to the axis title; top and bottom are zero.
    left?.axisTitleOffset?.left = 25f
    left?.axisTitleOffset?.right = 25f


    // Labels stay horizontal, and each tick label is capped at 150 in both height and width.
    left.labelRotationAngle = 0f
    left.maxTickHeight = 150f
    left.maxTickWidth = 150f
    left.typeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_medium)!!
    left.axisTitleTypeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold)!!
    left?.axisLineColor = ActivityHelper.lineColor[0]
    left?.gridColor = Color.BLACK
    left?.textColor = ActivityHelper.labelColor[0]
    left?.axisTitleColor = Color.BLACK
    // The axis labels and the chart's default value formatter both use SIUnitFormat, so axis
    // labels and bar values share one number style.
    left.valueFormatter = DefaultAxisValueFormatter(SIUnitFormat())


    left?.tapEventListener?.handler = DefaultXAxisEventHandler()


    //Setting up a default YAxisRight. Manually add YAxes in ZChartData if multi YAxis Support is needed
    val rightAxis: YAxis = chart.createYAxis(YAxis.AxisDependency.RIGHT)
    rightAxis.scaleType = AxisBase.ScaleType.LINEAR
    rightAxis.setLabelCount(4, AxisBase.LabelCountType.AUTO)
    //to enable or disable the grid lines
    rightAxis.setDrawGridLines(false)
    rightAxis.gridColor = Color.GRAY
    rightAxis.valueFormatter = DefaultAxisValueFormatter(SIUnitFormat())
    rightAxis.setDrawAxisTitle(false)
    rightAxis.typeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_medium)!!
    rightAxis.axisTitleTypeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold)!!
    rightAxis.axisTitleSize = convertDpToPixel(
        12f
    ).toFloat()
    // Index 0 links this axis to sets given axis index 0 by the update functions.
    rightAxis.setAxisIndex(0)
    rightAxis.axisOffset = 20f
    // Line, grid and label text are transparent, so the axis still has 4 auto labels and a 20
    // offset but draws nothing visible.
    rightAxis.axisLineColor = Color.TRANSPARENT

    rightAxis.gridColor = Color.TRANSPARENT
    rightAxis.textColor = Color.TRANSPARENT

    chart.setDefaultValueFormatter(DefaultValueFormatter(SIUnitFormat()));

    // Installs the pan, long-press-on-bar and pinch handlers that make the chart scrollable and
    // zoomable.
    chart.scrollEventListener.handler = SimplePanHandler()
    chart.longPressEventListener.handler = SingleMultiBarLongPressHandler()

    chart.pinchEventListener.handler = PinchEventHandler()
}

/**
 * Computes px = round(dp × densityDpi / 160) from Resources.getSystem(), so it reads system-wide
 * metrics rather than an activity's. For example, 12dp at 480dpi gives 12 × 3 = 36.
 */
fun convertDpToPixel(dp: Float): Int {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics;
    val px = Math.round(dp * (metrics.densityDpi / 160f));
    return px;
}
