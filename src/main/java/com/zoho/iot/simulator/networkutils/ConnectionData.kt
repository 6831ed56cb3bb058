/*
 * Loading, success or error states for fetching device connection data, matched exhaustively with
 * when.
 */
package com.zoho.iot.simulator.networkutils

import com.zoho.iot.simulator.model.DeviceConnectDataModel

sealed class ConnectionData {
    data object Loading : ConnectionData()
    data class Success(val data: DeviceConnectDataModel) : ConnectionData()
    data class Error(val message: String) : ConnectionData()
}
