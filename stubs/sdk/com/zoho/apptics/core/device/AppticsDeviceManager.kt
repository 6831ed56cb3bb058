// Stand-in for the analytics SDK's device manager (the SDK is not served by any registry): the
// contract the crash tracker uses; the app makes none.
package com.zoho.apptics.core.device

interface AppticsDeviceManager {
    /** -1 until a device row is stored. */
    val currentDeviceRowId: Int

    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?
}
