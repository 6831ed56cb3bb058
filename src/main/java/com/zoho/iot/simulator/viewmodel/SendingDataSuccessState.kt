/*
 * Reducer applied after a successful publish. It reads the current time twice as Date.toString()
 * text and stores it in two formats: one for the table field and a 12-hour form for timeText.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.utils.getTimeIn12Hours
import com.zoho.iot.simulator.utils.getTimeInTable

import java.util.Calendar

object SendingDataSuccessState:((DashBoardUiState) ->
DashBoardUiState) {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        val currentDateTime = Calendar.getInstance().time.toString()
        val timeInTable = getTimeInTable(currentDateTime)
        val twelveTime=Calendar.getInstance().time.toString()
        return state.copy(timeTextTable=timeInTable, timeText=getTimeIn12Hours(twelveTime))
    }
}
