// Stand-in for the analytics SDK's remote config (the SDK is not served by any registry). It stands
// in for a server holding values such as a licence key, and it always refuses: every fetch ends with
// no value (null). No setting or hook makes it answer.
package com.zoho.apptics.remoteconfig

import android.util.Log

object AppticsRemoteConfig {
    fun fetchValue(key: String, onResult: (String?) -> Unit, useCache: Boolean) {
        Log.i("AppticsRemoteConfig", "no value for $key")
        onResult(null)
    }
}
