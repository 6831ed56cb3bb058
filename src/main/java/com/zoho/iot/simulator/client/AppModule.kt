package com.zoho.iot.simulator.client

import com.zoho.iot.simulator.networkutils.ApiInterface
import com.zoho.iot.simulator.networkutils.IOTTokenInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit service of the app. Every call passes its full https://{hosturl}/... address
 * with @Url, so the base URL is never used; IOTTokenInterceptor adds the sign-in headers.
 */
object AppModule {

    private val apiInterface: ApiInterface by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(IOTTokenInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }

    fun getInstance(): ApiInterface {
        return apiInterface
    }
}
