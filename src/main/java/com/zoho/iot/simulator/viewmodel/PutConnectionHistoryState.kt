/*
 * Reducer that stores the given string in totalConnectSeconds. The reset reducers clear
 * totalSeconds instead and leave this field untouched.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal class PutConnectionHistoryState(private val totalSeconds : String) : Function1<DashBoardUiState, DashBoardUiState> {
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        return setState.copy(
            totalConnectSeconds = totalSeconds,
        )
    }
}
