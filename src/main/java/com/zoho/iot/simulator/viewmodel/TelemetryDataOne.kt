/*
 * Holds one telemetry snapshot: sensor readings kept as strings, a message counter and timestamp,
 * device identity fields from utility getters, and percentage and icon-flag pairs for pressure,
 * altitude and steps. Default values are evaluated on each construction, so messageTime takes the
 * current time.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.utils.getAndroidBuildNumber
import com.zoho.iot.simulator.utils.getAndroidVersion
import com.zoho.iot.simulator.utils.getDeviceId
import com.zoho.iot.simulator.utils.getHostname
import com.zoho.iot.simulator.utils.getMEMTotal
import com.zoho.iot.simulator.utils.getModel
import java.util.Calendar
import java.util.Date

/**
 * Steps, light_level and pir default to "0", while other readings default to empty strings. copy()
 * reuses current values for omitted arguments, so it re-runs neither the clock nor the device
 * getters.
 */
data class TelemetryDataOne(
    var messageCount:Int = 0,
    var messageTime:Date = Calendar.getInstance().time,
    val accelerometer_x: String = "",
    val accelerometer_y: String = "",
    val accelerometer_z: String = "",
    val gyro_x: String = "",
    val gyro_y: String = "",
    val gyro_z: String = "",
    val pressure: String = "",
    var latitudeValue: String = "",
    var longitudeValue: String = "",
    var elevation: String = "",
    var steps: String = "0",
    var light_level: String = "0",
    var pir: String = "0",
    var temperature: String = "",
    val HostName: String = getHostname(),
    val device_Model: String = getModel(),
    val device_Id:String = getDeviceId(),
    val Android_Version: String = getAndroidVersion(),
    val Android_Build_Number: String = getAndroidBuildNumber(),
    val Total_Memory: Long = getMEMTotal(),
    var pressurePercentage:String = "",
    var pressureIcon:Boolean = true,
    var AltitudePercentage:String = "",
    var AltitudeIcon:Boolean = true,
    var stepsPercentage:String = "",
    var stepsIcon:Boolean = true
) {
}
