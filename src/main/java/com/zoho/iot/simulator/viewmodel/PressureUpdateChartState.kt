/*
 * Reducer that replaces the pressure chart dataset with one that wraps the given entry list.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

import java.util.ArrayList

internal class PressureUpdateChartState(private val oldList: ArrayList<Entry>,
    ) : Function1<DashBoardUiState, DashBoardUiState> {
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        // Only pressureDataset changes here. The separate pressure field, which the reset reducers
        // clear, is left as it was.
        return setState.copy(
            pressureDataset = DashBoardDataModelUiState(
                DatasetValueList(oldList)
            ),
        )
    }
}
