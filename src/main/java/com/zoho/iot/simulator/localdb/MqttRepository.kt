/*
 * Static helpers that store and read History records and per-day message counts in a database.
 * Each call first fetches the client through initializeDB, keeps it in the shared mqttDatabase
 * field, then uses it. Inserting and clearing launch on an IO coroutine and return at once, so
 * callers get no completion signal; reads are suspend functions run in the caller's coroutine.
 */
package com.zoho.iot.simulator.localdb

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MqttRepository {
    companion object {
        /**
         * Public and overwritten by every helper with the client from the latest initializeDB
         * call.
         */
        var mqttDatabase: MqttDatabase? = null
        private var mqttTableModel: List<History>? = null
        private var HistoryTableModel: List<History>? = null
        private var mqttDeviceData: History? = null

        fun initializeDB(context: Context): MqttDatabase? {
            return MqttDatabase.getDataseClient(context)
        }

        fun insertData(context: Context, connectHistory: History) {
            mqttDatabase = initializeDB(context)
            // The call returns before the insert finishes, so an immediate read may not see this
            // row.
            CoroutineScope(Dispatchers.IO).launch {
                mqttDatabase!!.mqttDao().insertSingle(connectHistory)
            }
        }

        fun clearData(context: Context) {
            mqttDatabase = initializeDB(context)
            CoroutineScope(Dispatchers.IO).launch {
                // Empties every table of the database, per-day message counts included.
                mqttDatabase!!.clearAllTables()
            }

        }

        suspend fun getGroupHistory(context: Context): List<History> {
            mqttDatabase = initializeDB(context)
            HistoryTableModel = mqttDatabase!!.mqttDao().getDateGroup()
            return HistoryTableModel as List<History>
        }

        suspend fun getMessageCount(context: Context, dateValue: String): Int {
            mqttDatabase = initializeDB(context)
            // A null DAO result, such as for a date with no stored count, becomes 0 below.
            var count = mqttDatabase!!.mqttDao().getMessageCountValue(dateValue)?.toInt()
            if (count == null) {
                count = 0
            }
            return count
        }

        suspend fun inserMessageCount(context: Context, messageCount: List<PerDayMessage>) {
            mqttDatabase = initializeDB(context)
            mqttDatabase!!.mqttDao().insertMessageCount(messageCount)
        }

        suspend fun getAllDetails(context: Context): List<History> {
            mqttDatabase = initializeDB(context)
            mqttTableModel = mqttDatabase!!.mqttDao().getAll()
            return mqttTableModel as List<History>
        }
    }
}
