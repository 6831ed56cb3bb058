/*
 * Checks ZohoSimulator.isAppEnableDate against yyyy-MM-dd strings written into appEnableDate,
 * where true means the licence has expired.
 */
package com.zoho.iot.simulator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The licence expiry test compares today with the date remote config hands over. */
class ZohoSimulatorTest {
    /**
     * A two-day offset keeps the past and future dates clear of today, whatever the time zone.
     */
    private val twoDays = 2 * 86_400_000L
    /**
     * Locale.ENGLISH keeps the digits Western whatever the test machine's default locale is.
     */
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(millis))

    @Test
    fun aPastLicenceDateHasExpiredAndAFutureOneHasNot() {
        ZohoSimulator.appEnableDate = day(System.currentTimeMillis() - twoDays)
        assertTrue(ZohoSimulator.isAppEnableDate())
        ZohoSimulator.appEnableDate = day(System.currentTimeMillis() + twoDays)
        assertFalse(ZohoSimulator.isAppEnableDate())
    }

    @Test
    fun noReadableDateCountsAsExpired() {
        ZohoSimulator.appEnableDate = ""
        assertTrue(ZohoSimulator.isAppEnableDate())
    }
}
