// Stand-in for the analytics SDK's entry point (the SDK is not served by any registry). It sends
// nothing anywhere: it starts the session clock and logs.
package com.zoho.apptics.common

import android.app.Application
import android.util.Log
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime

object Apptics {
    fun init(application: Application) {
        AppticsModule.sessionStartTime = getCurrentTime()
        Log.i("Apptics", "session started for ${application.packageName}")
    }
}
