// Stand-in for the analytics SDK's upload response (the SDK is not served by any registry).
package com.zoho.apptics.core.network

class AppticsResponse(val isSuccess: Boolean, val statusCode: Int) {
    object StatusCodes {
        /** HTTP 429 Too Many Requests. */
        const val URL_THROTTLING_ERROR = 429
    }
}
