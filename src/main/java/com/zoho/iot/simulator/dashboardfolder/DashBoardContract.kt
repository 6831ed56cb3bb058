/*
 * Declares the dashboard screen's MVI contract: the Event subclasses that carry user, timer and
 * paging actions, one DashBoardUiState snapshot, and the sealed status families that several state
 * fields hold. Event implements UiEvents, DashBoardUiState implements UiState and Effect
 * implements UiEffect, tying them to the shared MVI base types. Because the state is a data class,
 * a new snapshot is normally made with copy(), which is shallow, so nested objects and lists are
 * shared between snapshots. Each status family is sealed, so a when over it can be exhaustive and
 * must be updated whenever a case is added.
 */
package com.zoho.iot.simulator.dashboardfolder

import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.model.SensorDetails
import com.zoho.iot.simulator.mvi.UiEffect
import com.zoho.iot.simulator.mvi.UiEvents
import com.zoho.iot.simulator.mvi.UiState
import com.zoho.iot.simulator.networkutils.ConnectCredentialResponse
import com.zoho.iot.simulator.viewmodel.CurrentLocation
import com.zoho.iot.simulator.viewmodel.DashBoardDataModelUiState
import com.zoho.iot.simulator.viewmodel.TelemetryData

/**
 * Serves only as a namespace with no members of its own; the nested types are referenced as
 * DashBoardContract.Event, DashBoardContract.PageSwitcher and so on.
 */
class DashBoardContract {

    sealed class Effect : UiEffect

    /**
     * Events with no arguments are data objects, giving one instance with readable toString and
     * equality; events that carry a value are data classes. Adding a subclass breaks any
     * exhaustive when over Event until the new case is handled.
     */
    sealed class Event : UiEvents {
        data object DeviceCredentials : Event()
        data object OnBackAction : Event()
        data object OnCloseDialog : Event()
        data object OnTimerStart : Event()
        data object OnDeviceDeleteAction : Event()
        /**
         * type is a var, so changing it after the event is built also changes the event's equals
         * and hashCode results.
         */
        data class GotoDetailsPage(var type: String) : Event()

        data class ConnectDetailsData(var Details: RegistrationDeviceDetails) : Event()
        data object OnConnectDevice : Event()
        data object OnDisConnectDevice : Event()
        data object OnRestartDevice : Event()

        data object GetConnectionHistory : Event()

        data object ResetAllMethods : Event()

        data object ConnectionLostMessageClose : Event()

        data object OnDeviceSignOutAction : Event()
        data object onHomeState : Event()
        data class GetTotalMessageCount(var dataKey: String) : Event()
        data class SetRunningTimer(var timerValue: Long) : Event()
        data class PagerSwitch(var positionView: Int) : Event()
        data class Fetch(var isFetch: Boolean) : Event()
        data object Refresh : Event()
        data object Dismiss : Event()
        data object NavigateToUp : Event()
        data object OnBackPressed : Event()
        /**
         * selectedMenu names the target page using the same PageSwitcher values that
         * DashBoardUiState.pageSwitcher holds.
         */
        data class OnScreenClickForInnerChartScreen(var selectedMenu: PageSwitcher) : Event()
    }


    /**
     * Only widgetNames has a default, so the first snapshot must supply every other field.
     * Generated equality compares all fields, including list and map contents, so two snapshots
     * are equal only when all of them match.
     */
    data class DashBoardUiState(
        val title: String,
        val id: String,

        val deviceState: DeviceConnectState,
        val deviceData: RegistrationDeviceDetails,
        val telemetryData: TelemetryData,
        val telemetryDataTimeBased: TelemetryData,
        val remainTime: Long,
        val altitudeDataset: DashBoardDataModelUiState,
        val batteryDataset: DashBoardDataModelUiState,
        val gyroDataset: DashBoardDataModelUiState,
        val accelerometerDataset: DashBoardDataModelUiState,
        val pressureDataset: DashBoardDataModelUiState,
        val stepDataset: DashBoardDataModelUiState,
        val lightDataset: DashBoardDataModelUiState,
        val totalMessageCount: Int,
        val locaionData: CurrentLocation,
        var telemetryDataList: ArrayList<TelemetryData>,
        val connectionFinishedTime: String,
        val connectionRawFinishedTime: String,
        val totalConnectSeconds: String,
        val connectionHistory: ConnectionHostory,
        val connectHistoryMessageCount: Map<String, Int>,
        val isDeviceConnected: Boolean,
        val isGetCredentials: Boolean,
        val deviceDeleteState: DeviceDeleteObject,
        val deviceLogoutState: DeviceLogOutObject,
        val deviceCredentialState: DeviceCredentialState,
        val sensorManager: SensorDetails,
        val isMannualDisconnect: Boolean,
        val isConnectionThrowError: Boolean,
        val deviceConnectStatus: DeviceConnectStatus,
        val isBackGroundState: Boolean,
        val isNoNetwork: Boolean,
        val pageSwitcher: PageSwitcher,
        val hasUpdate : Boolean,
        val connectTime: Long,
        val deviceAddDialog: Boolean,
        val deviceLoginDialog: Boolean,
        val fabButtonHide: Boolean,
        val remainTimeLastButtonClicked: Boolean,
        val timeContinue: Boolean,
        val dialogVisible: Boolean,
        val pagerVisible: Boolean,
        val chartUpdateVisible: Boolean,
        // Page names in PageSwitcher's order (Idle ... Altitude); the detail pages' menus show them.
        val widgetNames: List<String> = listOf("", "Overview", "Payload", "History", "Gyroscope", "Pressure", "Steps", "Accelerometer", "Elevation")
        ) : UiState

    /**
     * Nine pages, each a data object singleton, so pageSwitcher can be matched directly in a when
     * without comparing fields.
     */
    sealed class PageSwitcher{
        data object Idle : PageSwitcher()
        data object Overview : PageSwitcher()
        data object Payload : PageSwitcher()
        data object History : PageSwitcher()
        data object Gyro : PageSwitcher()
        data object Pressure : PageSwitcher()
        data object Step : PageSwitcher()
        data object Accel : PageSwitcher()
        data object Altitude : PageSwitcher()
    }

    /**
     * Only Error carries data, a message string; the other three cases are singletons.
     */
    sealed class DeviceConnectStatus{

        data object Idle : DeviceConnectStatus()
        data object Success : DeviceConnectStatus()
        data object OnConnect : DeviceConnectStatus()
        data class Error(val error: String): DeviceConnectStatus()
    }

    sealed class DeviceDeleteObject{
        data object Idle : DeviceDeleteObject()
        data object Success : DeviceDeleteObject()
        data object Error : DeviceDeleteObject()

    }

    sealed class DeviceLogOutObject{
        data object Idle : DeviceLogOutObject()
        data object Success : DeviceLogOutObject()
        data class Error(val error: String): DeviceLogOutObject()

    }

    /**
     * There are two pairs of outcome cases: Success and Error carry device details or an error
     * with a status string, while OnSuccess and OnError both wrap a ConnectCredentialResponse.
     * OnNoNetwork is a separate case with no payload.
     */
    sealed class DeviceCredentialState{
        data object Idle : DeviceCredentialState()
        data object Loading : DeviceCredentialState()
        data class Success(val deviceData: RegistrationDeviceDetails) : DeviceCredentialState()
        data class Error(val error: String, val Status: String): DeviceCredentialState()
        data class OnSuccess(val response: ConnectCredentialResponse) : DeviceCredentialState()
        data class OnError(val response: ConnectCredentialResponse) : DeviceCredentialState()
        data object OnNoNetwork : DeviceCredentialState()
    }



    /**
     * This family mixes connection phases with DetailsPage, which carries a page type string.
     * Connected and Error hold strings, and every other case is a singleton.
     */
    sealed class DeviceConnectState {
        data class Connected(val data: String) : DeviceConnectState()
        data object OnDisConnect : DeviceConnectState()
        data object Loading : DeviceConnectState()
        data object OnTimeFinished : DeviceConnectState()
        data object OnConnectionLost : DeviceConnectState()
        data object OnConnectionError : DeviceConnectState()
        data object OnError : DeviceConnectState()
        data object OnTimeError : DeviceConnectState()
        data object configState : DeviceConnectState()
        data class DetailsPage(val type : String) : DeviceConnectState()
        data class Error(val error: String, val Status: String) :
            DeviceConnectState()
    }


    sealed class ConnectionHostory {

        /**
         * Groups History records under String keys, with a list of records for each key; Loading
         * and Error stand in for this map until it is available.
         */
        data class Success(val data: Map<String, List<History>>) : ConnectionHostory()
        data object Loading : ConnectionHostory()
        data class Error(val error: String) : ConnectionHostory()
    }



}
