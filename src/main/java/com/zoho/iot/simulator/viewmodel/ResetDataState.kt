/*
 * Reducer that clears the dashboard's data while keeping the registered device. It resets the
 * name, telemetry, chart series, location, timers and request statuses, leaves deviceInfo
 * untouched, puts deviceConnectState into Loading and switches page to Overview. Of the three
 * reset reducers, it is the only one that assigns page.
 */
package com.zoho.iot.simulator.viewmodel

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.utils.getAndroidBuildNumber
import com.zoho.iot.simulator.utils.getAndroidVersion
import com.zoho.iot.simulator.utils.getDeviceId
import com.zoho.iot.simulator.utils.getHostname
import com.zoho.iot.simulator.utils.getMEMTotal
import com.zoho.iot.simulator.utils.getModel

import java.util.Calendar

internal class ResetDataState : Function1<DashBoardUiState, DashBoardUiState>{
    override fun invoke(setState: DashBoardUiState): DashBoardUiState {
        // Compared with ResetAllDataState, the differences are Loading instead of configState for
        // deviceConnectState, no deviceInfo assignment, and the page switch. connectedTime,
        // deviceConnectStatus and deviceCredential (set to Loading) are reset the same way.
        // Telemetry records are rebuilt with id 0, the current time, empty or "0" strings and
        // device facts from the utils getters. connectTimer falls back to 300000 when the
        // ConnectTime preference is missing.
        return setState.copy(
            deviceName = "",
            chartLabelTextValue = "",
            deviceConnectState = DashBoardContract.DeviceConnectState.Loading,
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
            connectedTime = "",
            totalSeconds = "",
            connectionHistory = DashBoardContract.ConnectionHostory.Loading,
            pressureMap = mapOf(),
            isDeviceConnected = false,
            deviceDelete = DashBoardContract.DeviceDeleteObject.Idle,
            deviceLogOut = DashBoardContract.DeviceLogOutObject.Idle,
            deviceCredential = DashBoardContract.DeviceCredentialState.Loading,
            isDataPublishing = false,
            publishEnableDisableButtonColor = false,
            deviceConnectStatus = DashBoardContract.DeviceConnectStatus.Idle,
            isRefreshing = false,
            isLoading = false,
            page = DashBoardContract.PageSwitcher.Overview
        )
    }

}
