// Stand-in for the analytics SDK's ANR tracker contract (the SDK is not served by any registry),
// implemented by the app's ANRManagerImpl.
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ANRManager {
    fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long)

    suspend fun syncANR()
}
