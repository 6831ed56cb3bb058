/*
 * Reducer for a reset that leaves the connection status alone. It clears the same device,
 * telemetry, chart, location and request fields as ResetAllDataState, but it does not assign
 * deviceConnectState, connectedTime or deviceConnectStatus, so those carry over from the incoming
 * state. It also sets deviceCredential to Idle rather than Loading.
 */
package com.zoho.iot.simulator.viewmodel

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.utils.getAndroidBuildNumber
import com.zoho.iot.simulator.utils.getAndroidVersion
import com.zoho.iot.simulator.utils.getDeviceId
import com.zoho.iot.simulator.utils.getHostname
import com.zoho.iot.simulator.utils.getMEMTotal
import com.zoho.iot.simulator.utils.getModel

import java.util.Calendar

internal class ResetAllDataWithoutStateState : Function1<DashBoardUiState, DashBoardUiState> {
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        // Both telemetry records start from id 0, the current time and empty or "0" strings, with
        // device facts taken from the utils getters. The connect timer is reloaded from the
        // ConnectTime preference, using 300000 when it is unset. Every per-metric series, the
        // chart list and the pressure map are replaced with new empty values. isDeviceConnected is
        // set to false regardless of the deviceConnectState that was kept.
        return setState.copy(
            deviceName = "",
            chartLabelTextValue = "",
            deviceInfo = RegistrationDeviceDetails("", "", userName = "", password = "", hostName = ""),
            data = TelemetryData(0, Calendar.getInstance().time, "", "", "", "", "", "", "", "", "", "", "0", "0", "0", "",
                getHostname(), getModel(), getDeviceId(), getAndroidVersion(), getAndroidBuildNumber(), getMEMTotal(),
                "", true, "", true, "", true),
            data1 = TelemetryData(0, Calendar.getInstance().time, "", "", "", "", "", "", "", "", "", "", "0", "0", "0", "",
                getHostname(), getModel(), getDeviceId(), getAndroidVersion(), getAndroidBuildNumber(), getMEMTotal(),
                "", true, "", true, "", true),
            connectTimer = Prefs.getLong("ConnectTime",300000),
            currentLoad = DashBoardDataModelUiState(),
            xVibration = DashBoardDataModelUiState(),
            yVibration = DashBoardDataModelUiState(),
            zVibration = DashBoardDataModelUiState(),
            humidity = DashBoardDataModelUiState(),
            temperature = DashBoardDataModelUiState(),
            pressure = DashBoardDataModelUiState(),
            bandPosition = 0,
            currentLocation = CurrentLocation(),
            chartValueList = ArrayList(),
            lastUpdatedTime = "--",
            totalSeconds = "",
            connectionHistory = DashBoardContract.ConnectionHostory.Loading,
            pressureMap = mapOf(),
            isDeviceConnected = false,
            deviceDelete = DashBoardContract.DeviceDeleteObject.Idle,
            deviceLogOut = DashBoardContract.DeviceLogOutObject.Idle,
            deviceCredential = DashBoardContract.DeviceCredentialState.Idle,
            isDataPublishing = false,
            publishEnableDisableButtonColor = false,
            isRefreshing = false,
            isLoading = false
        )
    }
}
