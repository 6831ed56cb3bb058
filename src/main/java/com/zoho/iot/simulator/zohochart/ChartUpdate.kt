/*
 * Turns the three value lists of a DashBoardDataModelUiState into bar DataSets, puts them on the
 * ComposeContainer's chart, restyles the legend and bar plot options, and scrolls the view to the
 * newest x value. A list becomes a set only when it is non-empty. If no set is built, the function
 * returns before touching the chart. chartUpdateDataset gives each set its own axis index (0, 1,
 * 2) and 50px bars with 60px bar spacing. multiChartUpdateDataset puts every set on axis index 0
 * and uses 40px bars, 30px bar spacing and 20px group spacing. In both, data is set first, then
 * layout and plot options, then category order is recomputed and the data and chart are notified.
 */
package com.zoho.iot.simulator.zohochart

import android.graphics.Color
import android.graphics.Typeface
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.legend.LegendView
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.MarkerShape
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.viewmodel.DashBoardDataModelUiState

/**
 * Rebuilds the bar chart from the three value lists, giving each non-empty list its own axis index
 * (0, 1, 2), then scrolls to the last entry of the first set. With all three lists empty (a detail
 * page opened before the first reading) the chart is left as it is.
 */
fun chartUpdateDataset(
    dashBoardDataModelUiState:DashBoardDataModelUiState,
    chartContainer: ComposeContainer,

    ) {


    val chart: ZChart = chartContainer.chart
    // Holds only the sets built from non-empty lists, in the order one, two, three, so whichever
    // set lands at index 0 decides the scroll target at the end.
    val dataSets: MutableList<DataSet> = ArrayList<DataSet>()

    if(dashBoardDataModelUiState.datasetList.valueOne.size!=0) {

        val set1 =
            DataSet(dashBoardDataModelUiState.datasetList.valueOne, "test", ZChart.ChartType.BAR)
        // The first set's colour depends on whether a second list exists: multiBarColor[0] when it
        // is grouped with a second set, pieColor[0] when it stands alone.
        if (dashBoardDataModelUiState.datasetList.valueTwo.size > 0) {
            set1.setColor(ActivityHelper.multiBarColor.get(0))
        } else {
            set1.setColor(ActivityHelper.pieColor.get(0))
        }
        set1.setAxisIndex(0)
        set1.setDrawValues(true)
        dataSets.add(set1)

        // Each set gets its own BarDataSetOption holding a new BarShapeRender instance, so no
        // renderer object is shared between sets.
        val set1BarDataSetOption = BarDataSetOption()
        val leftBar = BarShapeRender()
        set1BarDataSetOption.shapeRenderer = leftBar
        set1.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set1.setDataSetOption(set1BarDataSetOption)
    }


    if(dashBoardDataModelUiState.datasetList.valueTwo.size!=0) {

        val set2 =
            DataSet(dashBoardDataModelUiState.datasetList.valueTwo, "test", ZChart.ChartType.BAR)
        // Only the second set sets a per-set value text size here, converted from 10dp to pixels;
        // the data-wide setValueTextSize(10f) call comes later.
        set2.setValueTextSize(Utils.convertDpToPixel(10f))
        set2.setColor(ActivityHelper.multiBarColor.get(1))
        // Index 1 puts this set on a different axis index from the first set (0) and the third
        // (2).
        set2.setAxisIndex(1)
        set2.setDrawValues(true)
        dataSets.add(set2)
        val multiBarDataSetOption = BarDataSetOption()
        val rightBar = BarShapeRender()
        multiBarDataSetOption.shapeRenderer = rightBar
        set2.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set2.setDataSetOption(multiBarDataSetOption)
    }

    if(dashBoardDataModelUiState.datasetList.valueThree.size!=0) {

        val set3 =
            DataSet(dashBoardDataModelUiState.datasetList.valueThree, "test", ZChart.ChartType.BAR)

        set3.setColor(ActivityHelper.multiBarColor.get(2))
        set3.setAxisIndex(2)
        set3.setDrawValues(true)
        dataSets.add(set3)

        val multiBarDataSetOption = BarDataSetOption()
        val rightBar = BarShapeRender()
        multiBarDataSetOption.shapeRenderer = rightBar
        set3.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set3.setDataSetOption(multiBarDataSetOption)
    }

    // The early return also guards the get(0) and values.last() calls at the end, which need at
    // least one set with at least one entry.
    if (dataSets.isEmpty()) return
    ActivityHelper.setLabelColors(dataSets, Color.WHITE)
    val data: ChartData<DataSet?, Entry?> = ChartData<DataSet?, Entry?>(dataSets)
    data.setValueTextSize(10f)
    chart.setData(data, true)

    var legend = chartContainer.legend
    var toolTipView = chartContainer.tooltipView
    toolTipView.setDataChangeListener(Tt(chart))
    legend.setOrientation(LegendView.Orientation.HORIZONTAL)
    legend.setEnable(false)
    legend.formProperties.setType(MarkerShape.MarkerType.CUSTOM)
    var typeface: Typeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold)
    legend.labelProp.typeface = typeface
    // The 5dp size is converted to pixels and then truncated to Int, because labelProp.textSize
    // takes an integer.
    legend.labelProp.textSize = Utils.convertDpToPixel(5f).toInt()
    legend.setPosition(LegendView.Position.BOTTOM)
    legend.suppressLayout(true)
    chartContainer.tooltipView.setEnable(false)

    chartContainer.updateContainerLayout()

    // The BAR entry of plotOptions is cast to BarPlotOptions. Equal max and min widths pin every
    // bar at exactly 50px.
    val barPlotOptions = chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions

    barPlotOptions.barMaxWidPx = 50f
    barPlotOptions.barMinWidPx = 50f
    barPlotOptions.barSpacePx = 60f

    // Bars in a group are 4px apart, while bars are spaced at 60px.
    barPlotOptions.groupSpacePx = 4f
    barPlotOptions.setDrawValueAboveBar(false)
    barPlotOptions.labelRotation = BarPlotOptions.LabelRotation.VERTICAL

    // Category order is recomputed from the newly set data before the data and then the chart are
    // notified, so x categories follow the new entries.
    chart.data.calculateDefaultCategoryOrderFromData()
    chart.data.notifyDataChanged()
    chart.notifyDataSetChanged(true)

    // Uses the x of the last entry of the first set in chart.data. This is set1 when valueOne is
    // non-empty, otherwise set2 or set3. For example, with valueOne empty and valueTwo at x 0..9,
    // the view moves to x 9.
    val lastXStart =
        (chart.data.dataSets.get(0) as DataSet).values.last().x

    val lastYStart = (chart.data.dataSets.get(0) as DataSet).values.last().y

    chart.moveViewToX(lastXStart)

}


/**
 * Builds the sets as chartUpdateDataset does, but with different colours: set1 uses pieColor[0],
 * set2 multiBarColor[0] and set3 multiBarColor[2].
 */
fun multiChartUpdateDataset(
    dashBoardDataModelUiState: DashBoardDataModelUiState,
    chartContainer: ComposeContainer
) {

    val chart: ZChart = chartContainer.chart
    val dataSets: MutableList<DataSet> = ArrayList<DataSet>()

    if (dashBoardDataModelUiState.datasetList.valueOne.size != 0) {

        val set1 =
            DataSet(dashBoardDataModelUiState.datasetList.valueOne, "test", ZChart.ChartType.BAR)
        if (dashBoardDataModelUiState.datasetList.valueTwo.size > 0) {
            set1.setColor(ActivityHelper.pieColor.get(0))
        } else {
            set1.setColor(ActivityHelper.pieColor.get(0))
        }
        set1.setAxisIndex(0)
        set1.setDrawValues(true)
        dataSets.add(set1)

        val set1BarDataSetOption = BarDataSetOption()
        val leftBar = BarShapeRender()
        set1BarDataSetOption.shapeRenderer = leftBar
        set1.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set1.setDataSetOption(set1BarDataSetOption)
    }


    if (dashBoardDataModelUiState.datasetList.valueTwo.size != 0) {

        val set2 =
            DataSet(dashBoardDataModelUiState.datasetList.valueTwo, "test", ZChart.ChartType.BAR)
        set2.setValueTextSize(Utils.convertDpToPixel(10f))
        set2.setColor(ActivityHelper.multiBarColor.get(0))
        // All three sets share axis index 0 here, where chartUpdateDataset spreads them over 0, 1
        // and 2.
        set2.setAxisIndex(0)
        set2.setDrawValues(true)
        dataSets.add(set2)
        val multiBarDataSetOption = BarDataSetOption()
        val rightBar = BarShapeRender()
        multiBarDataSetOption.shapeRenderer = rightBar
        set2.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set2.setDataSetOption(multiBarDataSetOption)
    }

    if (dashBoardDataModelUiState.datasetList.valueThree.size != 0) {

        val set3 =
            DataSet(dashBoardDataModelUiState.datasetList.valueThree, "test", ZChart.ChartType.BAR)

        set3.setColor(ActivityHelper.multiBarColor.get(2))
        set3.setAxisIndex(0)
        set3.setDrawValues(true)
        dataSets.add(set3)

        val multiBarDataSetOption = BarDataSetOption()
        val rightBar = BarShapeRender()
        multiBarDataSetOption.shapeRenderer = rightBar
        set3.setValueTypeface(ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold))

        set3.setDataSetOption(multiBarDataSetOption)
    }

    // Same guard as in chartUpdateDataset: with no sets the chart is left unchanged, and get(0)
    // and last() are never reached on empty data.
    if (dataSets.isEmpty()) return
    ActivityHelper.setLabelColors(dataSets, Color.WHITE)
    val data: ChartData<DataSet?, Entry?> = ChartData<DataSet?, Entry?>(dataSets)
    data.setValueTextSize(10f)
    chart.setData(data, true)

    var legend = chartContainer.legend
    var toolTipView = chartContainer.tooltipView
    toolTipView.setDataChangeListener(Tt(chart))
    legend.setOrientation(LegendView.Orientation.HORIZONTAL)
    legend.setEnable(false)
    legend.formProperties.setType(MarkerShape.MarkerType.CUSTOM)
    var typeface: Typeface = ZohoSimulator.applicationContext().resources.getFont(R.font.zoho_puvi_semibold)
    legend.labelProp.typeface = typeface
    legend.labelProp.textSize = Utils.convertDpToPixel(5f).toInt()
    legend.setPosition(LegendView.Position.BOTTOM)
    legend.suppressLayout(true)

    chartContainer.tooltipView.setEnable(false)

    chartContainer.updateContainerLayout()

    val barPlotOptions = chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions

    // Bars are pinned at 40px, with 30px bar spacing and 20px group spacing.
    barPlotOptions.barMaxWidPx = 40f
    barPlotOptions.barMinWidPx = 40f
    barPlotOptions.barSpacePx = 30f

    barPlotOptions.groupSpacePx = 20f
    barPlotOptions.setDrawValueAboveBar(false)
    barPlotOptions.labelRotation = BarPlotOptions.LabelRotation.VERTICAL

    chart.data.calculateDefaultCategoryOrderFromData()
    chart.data.notifyDataChanged()
    chart.notifyDataSetChanged(true)

    // As in chartUpdateDataset, the view scrolls to the last x of whichever set ended up first.
    val lastXStart = (chart.data.dataSets.get(0) as DataSet).values.last().x

    val lastYStart = (chart.data.dataSets.get(0) as DataSet).values.last().y

    chart.moveViewToX(lastXStart)

}
