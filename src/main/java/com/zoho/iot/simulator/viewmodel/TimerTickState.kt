/*
 * Reducer created on each countdown tick; it copies the milliseconds still left into remainTime
 * and changes nothing else.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

class TimerTickState(private val millisUntilFinished: Long) :((DashBoardUiState) ->
DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(remainTime = millisUntilFinished)
    }

}
