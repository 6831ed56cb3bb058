// Stand-in for the analytics SDK's authorised upload (the SDK is not served by any registry): the
// contract the crash tracker uses; the app makes none, and there is no server to send to.
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo

interface AppticsAuthProtocol {
    /** Sends the body that request builds for the given device. */
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        request: suspend (AppticsDeviceInfo) -> String
    ): AppticsResponse
}
