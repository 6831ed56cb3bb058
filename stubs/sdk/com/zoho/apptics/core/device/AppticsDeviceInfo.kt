// Stand-in for the analytics SDK's device record (the SDK is not served by any registry).
package com.zoho.apptics.core.device

import org.json.JSONObject

class AppticsDeviceInfo(val rowId: Int, val model: String, val osVersion: String) {
    fun asMetaJson(): JSONObject = JSONObject().put("model", model).put("osversion", osVersion)
}
