// Stand-in for the analytics SDK's events (the SDK is not served by any registry): each event goes to
// android.util.Log instead of a server.
package com.zoho.apptics.analytics

import android.util.Log
import org.json.JSONObject

object AppticsEvents {
    fun addEvent(event: String, group: String, properties: JSONObject) {
        Log.i("AppticsEvents", "$group/$event $properties")
    }
}
