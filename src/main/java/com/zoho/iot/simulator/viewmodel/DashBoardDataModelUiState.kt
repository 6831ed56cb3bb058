package com.zoho.iot.simulator.viewmodel

/**
 * DashboardDataModelUiState it holds the series of data and Categories names.
 *
 * @param DatasetList value will get the Dataset values
 * */

data class DashBoardDataModelUiState(
    var DatasetList: DatasetValueList = DatasetValueList()
)
