/*
 * Holds the permission name arrays the app can pass when it asks for runtime access, plus
 * getSensor, which attaches each sensor the view model exposes to its one sensorListener through
 * the view model's sensorManager. The arrays are plain Android permission strings grouped by
 * feature: camera alone, activity recognition alone, location alone, or location together with
 * activity recognition. getSensor keeps no state of its own and only reads the view model, so that
 * object must already hold its sensor manager, listener and sensor objects when getSensor is
 * called.
 */
package com.zoho.iot.simulator.permissionhandler

import android.Manifest
import android.hardware.SensorManager
import com.zoho.iot.simulator.viewmodel.MainViewModel

/**
 * Despite its general name, this array holds only the camera permission.
 */
val permissions = arrayOf(
    Manifest.permission.CAMERA
)
/**
 * Holds the same single entry as stepPermission.
 */
val StepCountPermissions = arrayOf(
    Manifest.permission.ACTIVITY_RECOGNITION
)
/**
 * Has the same three entries in the same order as sensorPermission, so a request made with either
 * array asks for the same access.
 */
val sensorPermissionOne = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACTIVITY_RECOGNITION
)
val sensorPermission = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACTIVITY_RECOGNITION
)
val locationPermission = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)
val stepPermission = arrayOf(
    Manifest.permission.ACTIVITY_RECOGNITION
)

// Registers the view model's shared listener for every sensor it exposes.
fun getSensor(mainViewModel: MainViewModel) {
    // Every sensor is registered to the same sensorListener, so its onSensorChanged gets
    // events from all of them and must branch on event.sensor.
    mainViewModel.accelerometer.let {
        // Each block uses a plain .let rather than ?.let, so it runs with whatever the property
        // holds and passes that straight to registerListener.
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.gyroscope.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.magnetometer.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.barometer.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    // Step count is the only sensor registered at SENSOR_DELAY_UI, while every other sensor here
    // uses SENSOR_DELAY_NORMAL.
    mainViewModel.stepCount.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_UI
        )
    }
    mainViewModel.proximity.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.gravity.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.linear_Acceleration.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.light.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.ambient_Light.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    mainViewModel.step_Detected.let {
        mainViewModel.sensorManager.registerListener(
            (mainViewModel.sensorListener),
            it, SensorManager.SENSOR_DELAY_NORMAL
        )
    }
}
