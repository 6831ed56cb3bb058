/*
 * Reducer that replaces the step chart dataset with one built from the supplied entry list,
 * wrapped first in DatasetValueList and then in DashBoardDataModelUiState.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

class StepListUpdateChartState(private val oldList:ArrayList<Entry>):(DashBoardUiState ) ->
DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(stepDataset= DashBoardDataModelUiState(DatasetValueList(oldList)))
    }
}
