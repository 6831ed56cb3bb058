/*
 * Exercises MqttRepository against a real Room database under Robolectric, calling
 * forgetEarlierTestsDatabase before each test so that a new database opens in this test's folder.
 * The first test writes three History rows, then reads back the rows, a count for one date and the
 * groups by date. The second writes the same date's count twice, then queries the table through
 * the open helper to see which count remains.
 */
package com.zoho.iot.simulator.localdb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Connection history and per-day message counts kept in Room through MqttRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * This must run before any repository call, or the test would reuse a database whose folder
     * has been deleted.
     */
    @Before fun freshDatabase() = forgetEarlierTestsDatabase()

    @Test
    fun sessionsAreStoredCountedAndGroupedByDate() = runBlocking {
        MqttRepository.insertData(context, History("10:00:00 AM", "10:05:00 AM", "05:00", "150", "01 March 2026", 0))
        MqttRepository.insertData(context, History("11:00:00 AM", "11:01:00 AM", "01:00", "30", "01 March 2026", 0))
        MqttRepository.insertData(context, History("09:00:00 AM", "09:02:00 AM", "02:00", "60", "02 March 2026", 0))
        // insertData writes on its own coroutine; wait for the three rows.
        repeat(100) { if (MqttRepository.getAllDetails(context).size < 3) delay(20) }

        // Three rows in total: two on 01 March and one on 02 March.
        assertEquals(3, MqttRepository.getAllDetails(context).size)
        // The single session on 02 March carries 60 messages, and a date with no rows gives 0.
        assertEquals(60, MqttRepository.getMessageCount(context, "02 March 2026"))
        assertEquals(0, MqttRepository.getMessageCount(context, "03 March 2026"))
        // The three rows form two groups in date order, with the two 01 March sessions joined into
        // one.
        assertEquals(listOf("01 March 2026", "02 March 2026"), MqttRepository.getGroupHistory(context).map { it.date })
    }

    @Test
    fun aNewerCountForADateReplacesTheDaysRow() = runBlocking {
        MqttRepository.inserMessageCount(context, listOf(PerDayMessage("04 March 2026", "10"), PerDayMessage("05 March 2026", "7")))
        // This is a second write for 04 March, with 25.
        MqttRepository.inserMessageCount(context, listOf(PerDayMessage("04 March 2026", "25")))

        val cursor = MqttDatabase.getDataseClient(context).openHelper.readableDatabase
            .query("SELECT message_count FROM PerDayMessage WHERE date = ?", arrayOf<Any>("04 March 2026"))
        // Each row's first column is read until moveToNext returns false.
        val counts = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        cursor.close()
        // One row is left for the date, and it holds the later count.
        assertEquals(listOf("25"), counts)
    }
}
