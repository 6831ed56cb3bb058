/*
 * Groups nullable Android Sensor handles and a BatteryManager into one mutable object that can be
 * filled field by field.
 */
package com.zoho.iot.simulator.model

import android.hardware.Sensor
import android.os.BatteryManager

/**
 * Every field defaults to null, so readers must null-check each handle before using it.
 */
data class SensorDetails(
    var accelerometer: Sensor? = null,
    var gyroscope: Sensor? = null,
    var magnetometer: Sensor? = null,
    var barometer: Sensor? = null,
    var stepCount: Sensor? = null,
    var proximity: Sensor? = null,
    var gravity: Sensor? = null,
    var light: Sensor? = null,
    var ambient_Light: Sensor? = null,
    var step_Detected: Sensor? = null,
    var battery_manager: BatteryManager? = null,
)
