/*
 * Sends two HTTP requests to a host given on each call, device creation and connect-credential
 * lookup, and turns each Retrofit response into a result object holding isSuccess, responseCode
 * and either successBody or errorBody. Both methods return (false, 0) without any request when the
 * network is unavailable. Each call stores the ApiInterface from ApiCall in the shared apiService
 * field and then runs the request on Dispatchers.IO. A 200 response with a JSON body is read with
 * Gson into the success model. A 204 sets only the flags. Any other code gives an
 * ErrorResponseModel, parsed from a JSON error body or else built from the status code and
 * message.
 */
package com.zoho.iot.simulator.networkutils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.model.DeviceConnectDataModel
import com.zoho.iot.simulator.model.DeviceCreate
import com.zoho.iot.simulator.model.ErrorResponseModel
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.DeviceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class Repo {

    /**
     * Overwritten at the start of every request and dereferenced with !!, so it is only set on the
     * path that goes past the early returns.
     */
    var apiService: ApiInterface? = null
    suspend fun createNewDevice(hostUrl: String , requestData: JsonObject): DeviceResponse {
        if (!ZohoSimulator.getInstance().isNetworkAvailable()){
            return DeviceResponse(false,0)
        }
        apiService= ApiCall.getAPIService()
        val deviceResponse = DeviceResponse()
        val url = "https://$hostUrl/iot/v1/mobile/simulator/devices"
        // withContext suspends until the block ends, so deviceResponse is fully filled in before
        // the return below.
        withContext(Dispatchers.IO) {
            val response: Response<ResponseBody> =
                apiService!!.createDevice(url,requestData)
            Log.e("device Response", response.toString())
            // Only exactly 200 takes the success path; every other code except 204 goes to the
            // error-body branch.
            if(response.code()==200) {
                // Only a JSON body (isJson) is parsed; any other content type takes the fallback
                // branch.
                if (response.body()!!.isJson()) {
                    // string() consumes the body stream, so it is read once here and reused
                    // through jsonData.
                    val data = response.body()!!.string()
                    val jsonData = JSONObject(data)
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode = response.code()
                    deviceResponse.successBody =
                        Gson().fromJson(jsonData.toString(), DeviceCreate::class.java)
                } else {
                    // A 200 with a non-JSON body still reports isSuccess true but carries a
                    // synthesized error model instead of a successBody.
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode = response.code()
                    val errorModel = ErrorResponseModel()
                    errorModel.code = response.code().toString()
                    errorModel.message = response.message()
                    errorModel.status = "error"
                    deviceResponse.errorBody = errorModel
                }
            }else if(response.code()==204){
                // 204 has no content, so successBody and errorBody keep whatever the
                // DeviceResponse() constructor gave them.
                deviceResponse.isSuccess = response.isSuccessful
                deviceResponse.responseCode=response.code()
            }else {
                // For non-2xx codes Retrofit puts the payload in errorBody(), not body().
                if (response.errorBody()!!.isJson()) {
                    val data = response.errorBody()!!.string()
                    val jsonData = JSONObject(data)
                    Log.e("error", jsonData.toString())
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode=response.code()
                    deviceResponse.errorBody =
                        Gson().fromJson(jsonData.toString(), ErrorResponseModel::class.java)
                }else{
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode=response.code()
                    val errorModel = ErrorResponseModel()
                    // For a 500 with reason "Internal Server Error", code becomes "500" and
                    // message becomes that reason phrase.
                    errorModel.code = response.code().toString()
                    errorModel.message = response.message()
                    errorModel.status = "error"
                    deviceResponse.errorBody = errorModel
                }
            }

        }

        return deviceResponse

    }



    /**
     * Follows the same response handling as createNewDevice, but maps success into
     * DeviceConnectDataModel and also checks its inputs before the request.
     */
    suspend fun getConnectDetails(hostUrl: String, deviceID:String): ConnectCredentialResponse {
        Log.e("Data in connect",hostUrl)
        if (!ZohoSimulator.getInstance().isNetworkAvailable()){
            return ConnectCredentialResponse(false,0)
        }
        // Only empty strings are rejected; a hostUrl or deviceID made of spaces passes and goes
        // into the URL.
        if(hostUrl.length<=0 || deviceID.length<=0){
            return ConnectCredentialResponse(false,0)
        }
        apiService= ApiCall.getAPIService()
        val deviceResponse = ConnectCredentialResponse()
        // With deviceID "42" the path ends in "/devices/42/actions/connect_credentials"; the ID is
        // not URL-encoded.
        val url = "https://$hostUrl/iot/v1/devices/$deviceID/actions/connect_credentials"
        withContext(Dispatchers.IO) {
            val response: Response<ResponseBody> =
                apiService!!.getConnectCredentials(url)

            if(response.code()==200) {
                if (response.body()!!.isJson()) {
                    val data = response.body()!!.string()
                    val jsonData = JSONObject(data)
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode = response.code()
                    deviceResponse.successBody =
                        Gson().fromJson(jsonData.toString(), DeviceConnectDataModel::class.java)
                } else {
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode=response.code()
                    val errorModel = ErrorResponseModel()
                    errorModel.code = response.code().toString()
                    errorModel.message = response.message()
                    errorModel.status = "error"
                    deviceResponse.errorBody = errorModel
                }
            }else if(response.code()==204){
                deviceResponse.isSuccess = response.isSuccessful
                deviceResponse.responseCode=response.code()
            }else{
                if (response.errorBody()!!.isJson()) {
                    val data = response.errorBody()!!.string()
                    // A JSON-typed but empty error body sets only the flags and leaves errorBody
                    // unset, since JSONObject would throw on empty input.
                    if (data.isNotEmpty()){
                        val jsonData = JSONObject(data)
                        deviceResponse.isSuccess = response.isSuccessful
                        deviceResponse.responseCode=response.code()
                        deviceResponse.errorBody =Gson().fromJson(jsonData.toString(),ErrorResponseModel::class.java)
                    }else{
                        deviceResponse.isSuccess = response.isSuccessful
                        deviceResponse.responseCode=response.code()
                    }
                }else{
                    // Non-JSON error bodies are never read; the model is built from the HTTP
                    // status alone.
                    deviceResponse.isSuccess = response.isSuccessful
                    deviceResponse.responseCode=response.code()
                    val errorModel = ErrorResponseModel()
                    errorModel.code = response.code().toString()
                    errorModel.message = response.message()
                    errorModel.status = "error"
                    deviceResponse.errorBody = errorModel
                }
            }
        }

        return deviceResponse

    }
}

/** The platform's content type "application/json;charset=utf-8", whatever its spacing or case. */
private fun ResponseBody.isJson() =
    contentType().toString().replace(" ", "").equals("application/json;charset=utf-8", ignoreCase = true)
