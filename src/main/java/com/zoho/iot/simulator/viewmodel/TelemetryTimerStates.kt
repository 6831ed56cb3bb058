package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState
import com.zoho.iot.simulator.utils.getTimeIn12Hours

/**
 * One telemetry tick: the new sample becomes the current reading and the newest table row, and
 * the count is the view model's. hasUpdate flips because the row list is the same list object,
 * which alone would leave the state equal to the old one.
 */
class TimerTickUpdate(private val data: TelemetryData, private val viewModel: MainMviViewModel) :
    (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(
            telemetryData = data,
            telemetryDataTimeBased = data,
            telemetryDataList = viewModel.updateWidgets,
            totalMessageCount = viewModel.totalCount,
            connectionRawFinishedTime = getTimeIn12Hours(data.messageTime.toString()),
            hasUpdate = !state.hasUpdate
        )
    }
}

/**
 * End of a session the user stopped.
 */
object FinishManualDisconnect : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(isMannualDisconnect = false, isDeviceConnected = false, fabButtonHide = false,
            deviceState = DeviceConnectState.OnDisConnect)
    }
}

/**
 * End of a session the connection broke.
 */
object FinishConnectionError : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(isConnectionThrowError = false, isDeviceConnected = false, fabButtonHide = false,
            deviceState = DeviceConnectState.OnConnectionError)
    }
}

/**
 * End of a session stopped because the app went to the background.
 */
object FinishBackground : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(isDeviceConnected = false, fabButtonHide = false,
            deviceState = DeviceConnectState.OnDisConnect)
    }
}

/**
 * End of a session that ran its full time.
 */
object FinishDefault : (DashBoardUiState) -> DashBoardUiState {
    override fun invoke(state: DashBoardUiState): DashBoardUiState {
        return state.copy(isDeviceConnected = false, fabButtonHide = false,
            deviceState = DeviceConnectState.OnTimeFinished)
    }
}
