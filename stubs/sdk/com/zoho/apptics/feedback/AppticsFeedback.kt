// Stand-in for the analytics SDK's feedback (the SDK is not served by any registry): feedback goes to
// android.util.Log instead of a server.
package com.zoho.apptics.feedback

import android.util.Log

object AppticsFeedback {

    enum class Type { FEEDBACK }

    /** The stand-in has no shake-to-send-feedback gesture, so there is nothing to turn off. */
    fun disableShakeForFeedback() {
    }

    fun sendFeedback(type: Type, message: String, withLogs: Boolean, withDiagnostics: Boolean) {
        Log.i("AppticsFeedback", "$type: $message")
    }
}
