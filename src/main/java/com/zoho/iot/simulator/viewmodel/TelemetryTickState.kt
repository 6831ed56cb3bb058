/*
 * Reducer applied on each telemetry update. It stores the response, which may be null, copies the
 * view model's total count and widget-refresh flag, and turns the update-frequency popup flag on.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

class TelemetryTickState(private val telemetryResponse: TelemetryData?,private val viewModel:MainMviViewModel) :
    ((DashBoardUiState) -> DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(
            telemetryDataResponse = telemetryResponse, sendingTotalCount=viewModel.totalCount
            , swipeRefresh = viewModel.updateWidgets,
            updateFreqPopUp = true)
    }
}
