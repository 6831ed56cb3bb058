package com.zoho.iot.simulator.viewmodel

/**
 * @param isLoading whether the login is in progress
 * @param isSuccess whether the login succeeded
 * @param errormessage the error message
 * */
data class LoginModel(
    var isLoading:Boolean=false,
    var isSuccess:Boolean=false,
    var errormessage:String= "",
)
