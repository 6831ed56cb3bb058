/*
 * Defines a dashboard state reducer that takes an entry list and replaces the light chart's
 * dataset with one built from those entries, copying every other dashboard field through
 * unchanged.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

import java.util.ArrayList

class LightListChartUpdate(private val oldList: ArrayList<Entry>):(DashBoardUiState) -> DashBoardUiState{
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {

        val dataSetModel=DashBoardDataModelUiState(DatasetValueList(oldList))
        return oldValue.copy(lightDataset = dataSetModel
            )
    }

}
