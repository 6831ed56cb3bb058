// Stand-in for the analytics SDK's ANR queries (the SDK is not served by any registry): the calls
// ANRManagerImpl makes on the in-memory database of the AppticsDBWrapper stand-in, and the upload
// body it sends.
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.network.AppticsResponse
import java.util.Calendar
import org.json.JSONArray

/** Stores the row and gives its new row id. */
internal fun AppticsDBWrapper.anrStatsRowId(stats: ANRStats): Int {
    stats.rowId = ++lastRowId
    anrRows.add(stats)
    return stats.rowId
}

internal fun AppticsDBWrapper.anrGroups(): List<ANRGroup> =
    anrRows.map { ANRGroup(it.deviceRowId, it.userRowId) }.distinct()

internal fun AppticsDBWrapper.nextANR(group: ANRGroup): ANRStats? = nextANRStats(null, group)

/** The group's first row after previous (its first row when previous is null). */
internal fun AppticsDBWrapper.nextANRStats(previous: ANRStats?, group: ANRGroup): ANRStats? =
    anrRows.firstOrNull {
        it.deviceRowId == group.deviceRowId && it.userRowId == group.userRowId && it.rowId > (previous?.rowId ?: 0)
    }

internal fun AppticsDBWrapper.anrStates(rowIds: List<Int>): List<ANRStats> = anrRows.filter { it.rowId in rowIds }

/** Drops the rows of ANRs that happened before the given day. */
internal fun AppticsDBWrapper.updateOlderANRs(before: Calendar, manager: ANRManagerImpl) {
    anrRows.removeAll { it.errorOccurredTimestamp < before.timeInMillis }
}

/** Stamps the sync attempt on rows whose counters the manager has just updated. */
internal fun AppticsDBWrapper.updateSyncedANRStats(rows: List<ANRStats>) {
    val now = getCurrentTime()
    rows.forEach { it.lastAttemptTimestamp = now }
}

internal fun AppticsDBWrapper.updatePreviousTimestampInDb(rowIds: List<Int>, timestamp: Long) {
    anrStates(rowIds).forEach { it.lastAttemptTimestamp = timestamp }
}

/** Takes back the attempt just counted on the rows (the server refused it for throttling). */
internal fun AppticsDBWrapper.resetAttempts(rowIds: List<Int>, manager: ANRManagerImpl) {
    anrStates(rowIds).forEach {
        it.retryCount = maxOf(0, it.retryCount - 1)
        if (it.retryCount == 0) it.firstAttemptTimestamp = 0
        it.lastAttemptTimestamp = manager.getPreviousSyncANRStatsTimestamp()
    }
}

/** Sent rows are dropped; unsent rows are dropped once they have failed the manager's threshold of times. */
internal fun AppticsDBWrapper.updateANRResponseWithDBQuery(
    response: AppticsResponse,
    rowIds: List<Int>,
    manager: ANRManagerImpl
) {
    anrRows.removeAll { it.rowId in rowIds && (response.isSuccess || it.retryCount >= manager.syncFailedThreshold) }
}

/** The upload of the rows: counts the attempt on them, then builds the body for the device. */
internal fun ANRManagerImpl.sendANRRequest(
    rowIds: ArrayList<Int>,
    anrJSONArray: JSONArray
): suspend (AppticsDeviceInfo) -> String = { deviceInfo ->
    updateAndGetANRStatsDataForSync(rowIds)
    buildExceptionPayload(anrJSONArray, deviceInfo)
}
