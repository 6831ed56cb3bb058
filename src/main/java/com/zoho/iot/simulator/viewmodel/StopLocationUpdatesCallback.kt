/*
 * Callback for a finished location-updates removal; it only writes a debug log line.
 */
package com.zoho.iot.simulator.viewmodel

import android.util.Log

object StopLocationUpdatesCallback:((Void?) -> Unit) {
    override fun invoke(result: Void?) {
        Log.d("LocationUpdates", "Location updates stopped successfully")
    }
}
