package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.composeui.timecounter.Utility
import java.util.concurrent.TimeUnit

// Elapsed session time as a chart x value, in whole seconds: 60000 ms gives 60.0.
fun formatTime(timeInMillis: Long): Float = TimeUnit.MILLISECONDS.toSeconds(timeInMillis).toFloat()

// A session's duration as "mm:ss", as Utility.formatTime writes it.
fun formatTimeOne(timeInMillis: Long): String = Utility.formatTime(timeInMillis)
