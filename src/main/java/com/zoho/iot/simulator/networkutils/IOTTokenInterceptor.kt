/*
 * Adds an OAuth token and access headers to outgoing requests, then turns request exceptions into
 * synthetic JSON error responses, so callers receive a Response instead of an exception. A token
 * callback fills a builder copied from the original request, and the chain proceeds with the built
 * request. Any failure is also logged as an analytics event.
 */
package com.zoho.iot.simulator.networkutils

import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.iot.simulator.ZohoSimulator
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class IOTTokenInterceptor : Interceptor {

    @Throws(JSONException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val chainReq = chain.request()
        chainReq.url

        val builder = chainReq.newBuilder()
        IAMOAuth2SDK.getInstance(ZohoSimulator.getInstance()).getToken(object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {
            }

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                // The headers are added only in the completion callback; when the token fetch
                // fails, the request goes out without them.
                builder!!.addHeader("Authorization", "Zoho-oauthtoken ${iamToken?.token}")
                // Exactly one of the two extra headers is added, chosen by the app's CSRF setting.
                if(ZohoSimulator.isCSRFToken()){
                    builder!!.addHeader("X-ZCSRF-TOKEN", "   ")
                }else{
                    builder!!.addHeader("X-AccessFrom", "Android")
                }

            }

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
            }

        })

        var response: Response

        builder.build()

        try {
            // A timeout or any other exception here is caught below and replaced by a built
            // response, so it never propagates to the caller.
            response = chain.proceed(builder.build())
        }catch (e:SocketTimeoutException){
            // For example, a timeout yields HTTP 504 with a body whose fields are status error,
            // message Socket Timeout and code 408, so the body code and the status code differ.
            val data: MutableMap<String, String> = HashMap()
            data["status"] = "error"
            data["message"] = "Socket Timeout"
            data["code"] = "408"
            val json =Gson().toJson(data)
            val body =
                ResponseBody.create("application/json; charset=utf-8".toMediaType(), json)
            response = Response.Builder()
                .request(chainReq)
                .protocol(Protocol.HTTP_1_1)
                .code(504)
                .message("Socket Timeout")
                .body(body)
                .build()
            // The failure is logged with the exception message, and the request is not retried.
            val eventObj= JSONObject()
            eventObj.put("HTTP ERROR", "FALSE")
            eventObj.put("MESSAGE", e.message)
            AppticsEvents.addEvent("HTTP_ERROR_STATUS", "HTTP_ERROR_STATUS", eventObj)
        } catch (e: Exception) {

            // Any other exception yields HTTP 400 with the message Error Occurred, while the body
            // still carries code 408.
            val map: MutableMap<String, String> = HashMap<String, String>()

            map["status"] = "error"
            map["message"] = "Error Occurred"
            map["code"] = "408"
            val toJson = Gson().toJson(map)
            val body =
                ResponseBody.create("application/json; charset=utf-8".toMediaType(), toJson)
            // The original request is attached so the caller can tell which request failed.
            response = Response.Builder()
                .request(chainReq)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message("Error Occurred")
                .body(body)
                .build()
            val eventObj= JSONObject()
            eventObj.put("HTTP ERROR", "FALSE")
            eventObj.put("MESSAGE", e.message)
            AppticsEvents.addEvent("HTTP_ERROR_STATUS", "HTTP_ERROR_STATUS", eventObj)
        }

        // This is either the real response or one of the synthetic error responses built above.
        return response
    }
}
