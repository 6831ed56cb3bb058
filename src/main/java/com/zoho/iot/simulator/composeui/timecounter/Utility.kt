/*
 * Holds the countdown length in milliseconds and turns a millisecond count into minutes and
 * seconds text.
 */
package com.zoho.iot.simulator.composeui.timecounter

import java.util.concurrent.TimeUnit

object Utility {

    const val TIME_COUNTDOWN = 6000L

    private const val TIME_FORMAT = "%02d:%02d"

    fun formatTime(timeMillis: Long): String {
        // Seconds wrap at 60 but minutes don't: 125000 ms gives "02:05".
        return String.format(
            TIME_FORMAT,
            TimeUnit.MILLISECONDS.toMinutes(timeMillis),
            TimeUnit.MILLISECONDS.toSeconds(timeMillis) % 60
        )
    }
}
