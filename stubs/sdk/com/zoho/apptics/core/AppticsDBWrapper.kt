// Stand-in for the analytics SDK's database (the SDK is not served by any registry): it keeps the
// stored rows in memory for the life of the process.
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.exceptions.ANRStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsDBWrapper {
    internal val anrRows = ArrayList<ANRStats>()
    internal var lastRowId = 0
}

/** Runs one database call; a failing call is logged and gives null. */
suspend fun <T> AppticsDBWrapper.safeDbCall(call: AppticsDBWrapper.() -> T): T? = withContext(Dispatchers.IO) {
    try {
        synchronized(this@safeDbCall) { call() }
    } catch (e: Exception) {
        DebugLogger.debug("Database call failed: $e")
        null
    }
}
