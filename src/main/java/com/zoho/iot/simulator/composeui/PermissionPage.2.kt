package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.configPagefolder.ConfigContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

// Helpers that build the enabled-sensor description text and count the sensors
// that are enabled and whose permissions are granted.

private fun permissionLargePageGet(state: MutableState<Boolean>): Boolean = state.value

private fun permissionLargePageSet(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


/**
 * Builds the enabled-sensor list as text. Unlike the counts, it checks no permissions and only the
 * barometer for hardware, so it can name sensors the counts leave out.
 */
fun getEnableSensorValueOne(mainViewModel: DashBoardContract.DashBoardUiState): String {
    var text = ""
    // Only this entry is assigned without a leading space, and every later one adds " Name." after
    // what came before. With geo location off and battery on, the text starts with a space: "
    // Battery Level.". With every preference off, the result is "".
    if (Prefs.getBoolean("isGeoLocation", true)) {
        text = "Geo Location."
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        text = "$text Battery Level."
    }
    // Pressure is the only entry dropped when its sensor is missing.
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        text = "$text Pressure."
    }
    if (Prefs.getBoolean("isSteps", true)) {
        text = "$text Steps."
    }
    if (Prefs.getBoolean("isAccelerometer", true)) {
        text = "$text Accelerometer."
    }
    if (Prefs.getBoolean("isPir", true)) {
        text = "$text PIR."
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        text = "$text Screeen Brigtness."
    }
    if (Prefs.getBoolean("isAltitude", true)) {
        text = "$text Elevation."
    }
    if (Prefs.getBoolean("isGyro", true)) {
        text = "$text Gyroscope."
    }
    return text
}

/**
 * Builds the same text as getEnableSensorValueOne, reading the barometer from the config state's
 * sensor manager. The two have to be kept in step.
 */
fun getEnableSensorValue(mainViewModel: ConfigContract.ConfigUiState): String {
    var text = ""
    if (Prefs.getBoolean("isGeoLocation", true)) {
        text = "Geo Location."
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        text = "$text Battery Level."
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        text = "$text Pressure."
    }
    if (Prefs.getBoolean("isSteps", true)) {
        text = "$text Steps."
    }
    if (Prefs.getBoolean("isAccelerometer", true)) {
        text = "$text Accelerometer."
    }
    if (Prefs.getBoolean("isPir", true)) {
        text = "$text PIR."
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        text = "$text Screeen Brigtness."
    }
    if (Prefs.getBoolean("isAltitude", true)) {
        text = "$text Elevation."
    }
    if (Prefs.getBoolean("isGyro", true)) {
        text = "$text Gyroscope."
    }
    return text
}

/**
 * Counts the enabled sensors that can report, from 0 to 9. Each check needs the sensor's "is…"
 * preference, which reads as true when never stored. Where it applies, the check also needs
 * granted permissions or a non-null sensor. getCountSensorMvi, getCountSensorPermission,
 * getCountSensorPermissionTwo and getCountSensorPermissionOne repeat these nine checks against
 * other state types, so a change here has to be copied to them to keep the counts in step.
 */
fun getCountSensor(mainViewModel: MainViewModel): Int {
    var count = 0
    // all() is true on an empty list, so a sensor with an empty permission list counts as granted.
    // Otherwise every permission in the list must be granted, and one denial leaves the sensor
    // out.
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }) {
        count++
    }
    // Battery level needs neither a permission nor a hardware sensor, so only its preference can
    // leave it out. Brightness works the same way.
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    // Altitude uses the same location permissions as geo location, so denying location lowers the
    // count by two. With all nine enabled and present, step permission granted and location
    // denied, the count is 7.
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.gyroscope != null) {
        count++
    }
    return count
}

/**
 * Runs the same nine checks as getCountSensor, reading sensors from the dashboard state's sensor
 * manager.
 */
fun getCountSensorMvi(mainViewModel: DashBoardContract.DashBoardUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
        ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                PackageManager.PERMISSION_GRANTED
    }) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
        ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                PackageManager.PERMISSION_GRANTED
    }) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}


/**
 * Runs the same nine checks as getCountSensor, reading sensors from the config state's sensor
 * manager.
 */
fun getCountSensorPermission(mainViewModel: ConfigContract.ConfigUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}


/**
 * Matches getCountSensorMvi check for check on the same dashboard state.
 */
fun getCountSensorPermissionTwo(mainViewModel: DashBoardContract.DashBoardUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}

/**
 * Runs the same nine checks as getCountSensor, reading sensors directly off the permission view
 * model.
 */
fun getCountSensorPermissionOne(mainViewModel: permissionViewmodel): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.gyroscope != null) {
        count++
    }
    return count
}
