/*
 * Reducer that selects the Overview view through pageSwitcher, while connectPage and all other
 * fields carry over from oldValue.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.PageSwitcher

object SetOverviewPageSwitcher: (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(oldValue: DashBoardUiState): DashBoardUiState {
        return oldValue.copy(pageSwitcher = PageSwitcher.Overview)
    }
}
