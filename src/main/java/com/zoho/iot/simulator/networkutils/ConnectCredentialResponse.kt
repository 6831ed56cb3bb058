/*
 * Holds a credentials call's outcome: a success flag, the HTTP code, and either a parsed success
 * body or an error model.
 */
package com.zoho.iot.simulator.networkutils

import com.zoho.iot.simulator.model.DeviceConnectDataModel
import com.zoho.iot.simulator.model.ErrorResponseModel

data class ConnectCredentialResponse(
        var isSuccess:Boolean=false,
        var responseCode:Int=0,
        var successBody:DeviceConnectDataModel? = DeviceConnectDataModel(),
        var errorBody:ErrorResponseModel = ErrorResponseModel()
)
