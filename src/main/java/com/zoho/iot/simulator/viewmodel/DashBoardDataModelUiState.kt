package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry

/**
 * DashboardDataModelUiState it holds the series of data and Categories names.
 *
 * @param datasetList value will get the Dataset values
 * @param timeCounter the session length (or its end time) the chart's x axis runs to
 * @param dataList the chart's points
 * @param isEmpty true until the first sample of a session is charted
 * */

data class DashBoardDataModelUiState(
    var datasetList: ChartDataset = ChartDataset(),
    var timeCounter: Long = 0,
    var dataList: MutableList<Entry> = mutableListOf(),
    var isEmpty: Boolean = true
)
