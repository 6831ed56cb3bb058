// Stand-in for the analytics SDK's stored ANR row (the SDK is not served by any registry).
package com.zoho.apptics.core.exceptions

class ANRStats(val deviceRowId: Int, val userRowId: Int, val errorOccurredTimestamp: Long) {
    var rowId: Int = 0
    var anrJson: String = ""
    var sessionStartTime: Long = 0
    var retryCount: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
}

/** The rows of one device and user, which are sent together. */
data class ANRGroup(val deviceRowId: Int, val userRowId: Int)
