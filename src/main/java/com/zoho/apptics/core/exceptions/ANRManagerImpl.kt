/*
 * Stores Android ANR reports in the local database and uploads them to the backend. recordANR
 * inserts one report on a background IO coroutine and tries to send it right away. syncANR later
 * sends stored reports in batches, one batch per device-and-user group. Both hold anrMutex, so a
 * single insert-and-send never interleaves with a batch sync, and a sync that finds the mutex held
 * just returns. After each upload, the response and the uploaded row ids are written back through
 * the database wrapper. Some of those database calls receive this manager as an argument.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ANRManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
) : ANRManager {

    /**
     * Serializes recordANR's insert-and-send with syncANR's batch upload, so the same rows are not
     * sent twice at once.
     */
    private val anrMutex = Mutex()
    internal val syncFailedThreshold: Int = 3
    /**
     * Starts at 0. It is set by updateAndGetANRStatsDataForSync to the lastAttemptTimestamp of the
     * first row it loads, before that row's retry counters change.
     */
    private val previousSyncANRStatsTimestamp: AtomicLong = AtomicLong(0)
    private fun updatePreviousSyncANRStatsTimestamp(timestamp: Long) {
        previousSyncANRStatsTimestamp.set(timestamp)
    }

    internal fun getPreviousSyncANRStatsTimestamp(): Long {
        return previousSyncANRStatsTimestamp.get()
    }

    override fun recordANR(
        anrStatsJSONObject: JSONObject,
        timestamp: Long
    ) {
        // A fresh scope is made on each call, so recordANR returns at once and the insert and
        // upload run later on the IO dispatcher.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            anrMutex.withLock {
                val insertedRecord = addANR(
                    anrStatsJSONObject = anrStatsJSONObject,
                    timeStamp = timestamp
                )
                // addANR returns null when tracking is off, the version is archived, no device
                // info is found or the insert fails; then nothing is sent.
                insertedRecord?.let {
                    val anrStatsArray = JSONArray().put(JSONObject(it.anrJson))
                    val response = sendANR(
                        anrJSONArray = anrStatsArray,
                        deviceRowId = it.deviceRowId,
                        userRowId = it.userRowId,
                        processedRows = arrayListOf(
                            it.rowId
                        )
                    )
                    // A failed upload queues background work through scheduleWork. The row stays
                    // stored, and the response is still written back just below.
                    if (!response.isSuccess) {
                        AppticsModule.scheduleWork()
                        DebugLogger.debug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }
                    updateANRResponseWithDB(
                        appticsResponse = response,
                        processedRows = arrayListOf(
                            it.rowId
                        )
                    )
                }
            }
        }
    }

    override suspend fun syncANR() {
        // A sync that arrives while a record or another sync holds the lock is skipped rather than
        // queued behind it.
        if (anrMutex.isLocked) {
            return
        }
        anrMutex.withLock {
            // A null result from safeDbCall ends the whole sync; an empty group list just skips
            // the loop.
            val groupedANRs = appticsDB.safeDbCall { anrGroups() } ?: return

            // Handle ANRs older than 7 days for all devices and users
            if (groupedANRs.isNotEmpty()) {
                // The cutoff is now minus seven calendar days. For example, a sync at 10:00 on the
                // 15th passes 10:00 on the 8th.
                val previousDay = Calendar.getInstance()
                previousDay.add(Calendar.DAY_OF_MONTH, -7)
                appticsDB.safeDbCall {
                    updateOlderANRs(previousDay, this@ANRManagerImpl)
                }
            }

            groupedANRs.forEach { groups ->
                val anrStatsArray = JSONArray()
                // Walks one group's rows like a cursor. nextANR gives the first row, nextANRStats
                // gives the row after the current one, and the loop stops at null.
                var nextANR = appticsDB.safeDbCall {
                    nextANR(groups)
                }
                var processedRows: ArrayList<Int> = ArrayList()
                while (nextANR != null) {
                    val jsonObject = JSONObject(nextANR.anrJson)
                    anrStatsArray.put(jsonObject)
                    processedRows.add(nextANR.rowId)
                    nextANR = appticsDB.safeDbCall {
                        nextANRStats(nextANR, groups)
                    }
                }
                if (anrStatsArray.length() > 0) {
                    val response =
                        sendANR(anrStatsArray, groups.deviceRowId, groups.userRowId, processedRows)
                    // On throttling, the batch's attempt counts are reset and the sync stops
                    // entirely, so the remaining groups wait for a later sync. Any other response
                    // is stored for these rows.
                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        resetAttemptsANR(processedRows)
                        return
                    } else {
                        updateANRResponseWithDB(response, processedRows)
                    }
                } else {
                    DebugLogger.debug("AppticsCrashTracker - ANR Stats Array is Empty.")
                }
            }
        }
    }

    /**
     * Puts the batch under "exceptiondetails" beside the device meta JSON, then gzips the
     * serialized string.
     */
    internal fun buildExceptionPayload(anrStatsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val jsonObject = JSONObject()
        jsonObject.put("meta", deviceInfo.asMetaJson())
        jsonObject.put("exceptiondetails", anrStatsArray)
        val payload = jsonObject.toString()
        return gzippedString(context, payload)
    }

    private suspend fun addANR(
        anrStatsJSONObject: JSONObject,
        timeStamp: Long
    ): ANRStats? = withContext(Dispatchers.IO) {
        // If any of these three switches is off, the report is dropped before anything is written.
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled() || AppticsModule.isCurrentVersionArchived() || !AppticsModule.errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")
            DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}, Version Archived: ${AppticsModule.isCurrentVersionArchived()}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
            return@withContext null
        }
        // A value of -1 means no cached device row. If the fallback lookup also finds nothing, the
        // report is dropped.
        var deviceRowId = appticsDeviceManager.currentDeviceRowId
        if (deviceRowId == -1) {
            val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext null
            deviceRowId = deviceInfo.rowId
        }
        // Unlike the device, a missing user does not drop the report; the row is saved with user
        // row -1.
        var userRowId = appticsUserManager.currentUserRowId.get()
        if (userRowId == -1) {
            val user = appticsUserManager.getCurrentUser()
            userRowId = user?.rowId ?: -1
        }
        val userTrackingState = appticsDeviceTrackingState.currentTrackingState
        // No user is attached in tracking states 4 and 6
        val finalUserRowId = if (
            userTrackingState == 4 ||
            userTrackingState == 6
        ) {
            -1
        } else {
            userRowId
        }
        val anrStatsData = ANRStats(
            deviceRowId = deviceRowId,
            userRowId = finalUserRowId,
            errorOccurredTimestamp = timeStamp
        ).apply {
            anrJson = anrStatsJSONObject.toString()
            sessionStartTime = AppticsModule.sessionStartTime
        }
        // The insert returns the new row id. It is copied onto the record so that recordANR can
        // mark exactly that row after sending.
        val insertedCrashDataId = appticsDB.safeDbCall { anrStatsRowId(anrStatsData) }
        if (insertedCrashDataId == null) {
            return@withContext null
        } else {
            DebugLogger.debug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $insertedCrashDataId")
        }
        anrStatsData.rowId = insertedCrashDataId
        return@withContext anrStatsData
    }

    private suspend fun sendANR(
        anrJSONArray: JSONArray, deviceRowId: Int, userRowId: Int, processedRows: ArrayList<Int>
    ) = withContext(Dispatchers.IO) {
        // The request is built from the row ids and the JSON array, then sent with the device and
        // user rows that identify whom it is authenticated for.
        appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId, sendANRRequest(processedRows, anrJSONArray))
    }

    private suspend fun updateANRResponseWithDB(appticsResponse: AppticsResponse, processedRows: ArrayList<Int>) {
        appticsDB.safeDbCall { updateANRResponseWithDBQuery(appticsResponse, processedRows, this@ANRManagerImpl) }
    }

    /**
     * Loads the rows and saves the first row's lastAttemptTimestamp before any change. It then
     * raises each retry count: a row at 0 becomes 1 and gets firstAttemptTimestamp set to now,
     * while a row at 2 becomes 3. The rows are written back and the first row is returned, or null
     * if no rows were found or the read failed.
     */
    internal suspend fun updateAndGetANRStatsDataForSync(rowIds: ArrayList<Int>): ANRStats? {
        val anrStatsDataList = appticsDB.safeDbCall {
            anrStates(rowIds)
        }
        if (anrStatsDataList.isNullOrEmpty()) {
            DebugLogger.debug("Non fatal with rowId $rowIds not found.")
            return null
        } else {
            val currentTime = getCurrentTime()
            updatePreviousSyncANRStatsTimestamp(anrStatsDataList.first().lastAttemptTimestamp)
            anrStatsDataList.forEach {
                if (it.retryCount == 0) {
                    it.retryCount = 1
                    it.firstAttemptTimestamp = currentTime
                } else {
                    it.retryCount++
                }
            }
            appticsDB.safeDbCall { updateSyncedANRStats(anrStatsDataList) }
            return anrStatsDataList.first()
        }
    }

    /**
     * Used after a throttled upload, passing the batch's row ids and this manager to the database
     * reset.
     */
    internal suspend fun resetAttemptsANR(rowIds: ArrayList<Int>) {
        appticsDB.safeDbCall { resetAttempts(rowIds, this@ANRManagerImpl) }
    }

    /**
     * Writes the given timestamp to every listed row; a database failure is absorbed by
     * safeDbCall.
     */
    internal suspend fun updatePreviousSyncANRStatsTimestampToDatabase(
        rowIds: ArrayList<Int>,
        previousUpdateTime: Long
    ) {
        appticsDB.safeDbCall {
            updatePreviousTimestampInDb(rowIds, previousUpdateTime)
        }
    }
}
