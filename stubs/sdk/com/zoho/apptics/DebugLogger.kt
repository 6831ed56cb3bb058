// Stand-in for the analytics SDK's debug logger (the SDK is not served by any registry): writes to
// android.util.Log.
package com.zoho.apptics

import android.util.Log

object DebugLogger {
    fun debug(message: String) {
        Log.d("Apptics", message)
    }
}
