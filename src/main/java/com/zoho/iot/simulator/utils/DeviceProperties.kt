package com.zoho.iot.simulator.utils

import android.content.Context

// Property forms of the device getters in GetDeviceDetails.kt, read on each access.
val hostname: String get() = getHostname()
val model: String get() = getModel()
val deviceId: String get() = getDeviceId()
val androidVersion: String get() = getAndroidVersion()
val androidBuildNumber: String get() = getAndroidBuildNumber()
val MEMTotal: Long get() = getMEMTotal()

fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
