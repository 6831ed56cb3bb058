/*
 * Declares the app's suspend HTTP calls. Each takes its full target address through @Url, so no
 * path is fixed here, and returns the raw response body for the caller to parse.
 */
package com.zoho.iot.simulator.networkutils

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterface {
    @Headers("Content-Type: application/json")
    @POST
    suspend fun createDevice(@Url url:String,@Body jsonObject: JsonObject): Response<ResponseBody>


    @GET
    suspend fun getConnectCredentials(@Url url:String):Response<ResponseBody>

    companion object{
        private const val deviceMicroService = "/iot/v1/settings/modules"
        private const val deviceListMicroService = "/iot/v1"
    }
}
