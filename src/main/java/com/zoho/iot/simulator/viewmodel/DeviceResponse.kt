package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.model.DeviceCreate
import com.zoho.iot.simulator.model.ErrorResponseModel
import com.zoho.iot.simulator.model.LimitErrorModel

/**
 * Example Model class of Device response,error,limit exceed response
 * @param isSuccess its a boolean value is used for check the response is success or not
 * @param responseCode its a int value is used for get the response code
 * @param successBody handeling the DeviceCreate successBody response
 * @param errorBody handeling the error response model
 * @param LimitErrorMessage handeling the limit exceeded response
 * */
data class DeviceResponse(
    var isSuccess:Boolean = false,
    var responseCode:Int = 0,
    var successBody:DeviceCreate? = DeviceCreate(),
    var errorBody:ErrorResponseModel = ErrorResponseModel(),
    var LimitErrorMessage:LimitErrorModel = LimitErrorModel()
)
