/*
 * Holds one telemetry snapshot: sensor readings and location as text, device identity fields, and
 * a percentage-plus-boolean pair each for pressure, altitude and steps.
 */
package com.zoho.iot.simulator.viewmodel

import java.util.Date

/**
 * Data-class equality and hashCode cover every constructor property, including the var ones, so
 * mutating one changes the instance's hash.
 */
data class TelemetryData(var messageCount : Int,var messageTime: Date,val accelerometer_x : String,val accelerometer_y : String,val accelerometer_z : String,val  gyro_x  : String,val gyro_y  : String,val gyro_z : String,val pressure : String,var latitudeValue : String,var longitudeValue : String,var elevation : String,var steps : String, var light_level : String,var pir : String,var temperature :String , val HostName : String,val device_Model : String, val device_Id : String,val Android_Version : String,val Android_Build_Number : String, val Total_Memory : Long, var pressurePercentage : String, var pressureIcon : Boolean,var altitudePercentage : String, var altitudeIcon : Boolean,var stepsPercentage : String, var stepsIcon : Boolean )
