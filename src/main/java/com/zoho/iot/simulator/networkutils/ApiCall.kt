/*
 * Hands out the API service from the app module's shared instance.
 */
package com.zoho.iot.simulator.networkutils

object ApiCall {

    fun getAPIService(): ApiInterface {
        return com.zoho.iot.simulator.client.AppModule.getInstance()
    }
}
