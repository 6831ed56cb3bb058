// Stand-in for the analytics SDK's tracking consent (the SDK is not served by any registry): the
// contract the crash tracker uses; the app makes none.
package com.zoho.apptics.core.device

interface AppticsDeviceTrackingState {
    val currentTrackingState: Int

    fun isCrashTrackingEnabled(): Boolean
}
