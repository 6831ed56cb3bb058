// Stand-in for the analytics SDK's module state (the SDK is not served by any registry).
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger

object AppticsModule {

    /** Set by Apptics.init. */
    var sessionStartTime: Long = 0

    var errorTrackingStatus: Boolean = true

    /** No server archives app versions in the stand-in. */
    fun isCurrentVersionArchived(): Boolean = false

    /** The stand-in has no background sync to schedule; the request is only logged. */
    fun scheduleWork() {
        DebugLogger.debug("Background sync requested; the stand-in has none.")
    }
}
