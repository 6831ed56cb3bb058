package com.zoho.iot.simulator.localdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MqttDao {
    @Query("SELECT * FROM History")
    suspend fun getAll(): List<History>

    /**
     * message_Count is a text column, so the count comes back as text (null when the date has no row).
     */
    @Query("select message_Count from History where date = :date")
    suspend fun getMessageCountValue(date: String):String?

    /**
     * One row per date; the other columns come from an arbitrary row of that group, and dates sort
     * as text.
     */
    @Query("select * from History GROUP BY date ORDER BY date ASC")
    suspend fun getDateGroup():List<History>

    @Insert
    suspend fun insertSingle(connectHistory: History)

    @Insert
    suspend fun insertAll(connectHistory: List<History>)

    @Delete
    suspend fun delete(connectHistory: History)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessageCount(messageCount: List<PerDayMessage>)

}
