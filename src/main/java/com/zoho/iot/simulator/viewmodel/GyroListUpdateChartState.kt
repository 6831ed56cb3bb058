package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal class GyroListUpdateChartState(
    val oldListx: ArrayList<Entry>,
    val oldListy: ArrayList<Entry>,
    val oldListz: ArrayList<Entry>
) : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldState: DashBoardUiState): DashBoardUiState {
        // Builds a fresh model from only the three axis lists, so nothing else from the previous
        // gyroDataset is carried over.
        return oldState.copy(gyroDataset = DashBoardDataModelUiState(
            datasetList = DatasetValueList(
                oldListx,
                oldListy,
                oldListz
            )
        ))
    }

}
