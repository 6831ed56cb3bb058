/*
 * Builds and sends one telemetry message on each tick of a countdown, and closes the MQTT session
 * when the countdown ends. Each tick fills the view model's shared telemetry object from its
 * sensor fields, the battery and the window brightness, and the Prefs flags decide which values
 * are kept. It then compares pressure, elevation and steps with the last entry in the UI state's
 * list, feeds the chart updaters and the UI state, and sends the non-empty fields as a flat JSON
 * object. On finish it disconnects the client, chooses a finish state, records the message count,
 * cancels the other timers and stops location updates.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.CountDownTimer
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.utils.getFormatDate

import java.util.Calendar

/**
 * A CountDownTimer whose ticks and finish read and write the given MainMviViewModel's fields
 * directly, so it keeps no state of its own.
 */
class TelemetryCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val viewModel: MainMviViewModel
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Runs once per interval, and the order matters: the data object is filled first, then
     * compared with history, then pushed to charts and state, and only then turned into the
     * outgoing map.
     */
    override fun onTick(millisUntilFinished: Long) {
        // totalCount grows by one per tick and is copied into messageCount.
        viewModel.totalCount += 1
        // Every field below is set on the object that _telemetryData.value returns.
        val data = viewModel._telemetryData.value
        data.messageCount = viewModel.totalCount
        Log.e("MESSAGE COUNT", data.messageCount.toString())
        Log.e("MESSAGE COUNT1", viewModel.totalCount.toString())
        if (Prefs.getBoolean("isGeoLocation", true)) {
            data.latitudeValue = viewModel.latitudeValue.toString()
            data.longitudeValue = viewModel.longitudeValue.toString()
        } else {
            data.latitudeValue = ""
            data.longitudeValue = ""
            // The view model's coordinates are reset too, so turning the flag back on starts from
            // 0.0 rather than an old fix.
            viewModel.latitudeValue = 0.0
            viewModel.longitudeValue = 0.0
        }

        if (Prefs.getBoolean("isAltitude", true)) {
            data.elevation = viewModel.altitudeValue.toString()
        } else {
            data.elevation = ""
            viewModel.altitudeValue = 0
        }
        val currentTime = Calendar.getInstance().time
        data.messageTime = currentTime

        if (Prefs.getBoolean("isBatteryLevel", true)) {
            // The temperature field carries the battery's remaining capacity as a percentage, and
            // it is sent under the "battery" key further down.
            data.temperature = viewModel.batteryManager.getIntProperty(
                BatteryManager.BATTERY_PROPERTY_CAPACITY
            ).toString()
        } else {
            data.temperature = ""
        }
        if (Prefs.getBoolean("isBrightness", true)) {
            // The window brightness runs from 0 to 1, so 0.5 becomes "50". The value -1, which
            // means no override, leaves it empty.
            val currentBrightness = (viewModel.mainActivity!!.window.attributes.screenBrightness * 100).toInt()
            data.light_level = if (currentBrightness < 0) "" else currentBrightness.toString()
        } else {
            data.light_level = ""
        }
        Log.e("DEBUG",data.toString())
        // With an empty history list there is nothing to compare against, so the trend fields and
        // the pir and steps filtering are all skipped.
        if (viewModel.uiState.value.telemetryDataList.size != 0) {
            if (data.pressure.length > 0) {
                val firstPressure =
                    viewModel.uiState.value.telemetryDataList.get(viewModel.uiState.value.telemetryDataList.size - 1).pressure
                val secondPressure = data.pressure
                if (firstPressure.length > 0 && secondPressure.length > 0) {
                    // This is current minus previous, cut to six characters. For example, 1013.25
                    // then 1012.5 gives "-0.75".
                    val percentage = secondPressure.toDouble() - firstPressure.toDouble()
                    data.pressurePercentage = percentage.toString().take(6)
                }
                // An unreadable previous value counts as negative infinity, so the first
                // comparison always shows the rising icon.
                if ((firstPressure.toDoubleOrNull() ?: Double.NEGATIVE_INFINITY) <= data.pressure.toDouble()) {
                    data.pressureIcon = true
                } else {
                    data.pressureIcon = false
                }
            }
            if (data.elevation.length > 0) {
                val firstElevation =
                    viewModel.uiState.value.telemetryDataList.get(viewModel.uiState.value.telemetryDataList.size - 1).elevation
                val secondElevation = data.elevation
                // When the previous elevation is present, both must parse as whole numbers. For
                // example, 120 then 135 gives "15", and take(3) turns -1234 into "-12".
                if (firstElevation.length > 0) {
                    val elevation = secondElevation.toInt() - firstElevation.toInt()
                    val elevationPercentage = elevation / 100
                    data.altitudePercentage = elevation.toString().take(3)
                }
                // An empty previous elevation also counts as rising.
                if (firstElevation.length == 0 || firstElevation.toInt() <= data.elevation.toInt()) {
                    data.altitudeIcon = true
                } else {
                    data.altitudeIcon = false
                }
            }
            if (data.pir.length > 0) {
                // pir is cleared here when its flag is off. The map step checks the same flag
                // again.
                if (!Prefs.getBoolean("isPir", true))
                    data.pir = ""
            }
            if (data.steps.length > 0) {
                if (Prefs.getBoolean("isSteps", true)) {
                    val firstSteps =
                        viewModel.uiState.value.telemetryDataList.get(viewModel.uiState.value.telemetryDataList.size - 1).steps
                    val secondSteps = data.steps
                    // This is current minus previous, as for elevation. For example, 500 then 700
                    // gives 200, shown as "200".
                    if (firstSteps.length > 0) {
                        val stepsPercentage = secondSteps.toInt() - firstSteps.toInt()
                        data.stepsPercentage = stepsPercentage.toString().take(3)
                    }
                    if (firstSteps.length == 0 || firstSteps.toInt() <= data.steps.toInt()) {
                        data.stepsIcon = true
                    } else {
                        data.stepsIcon = false
                    }
                } else {
                    // With the steps flag off, steps are blanked so they reach neither the charts
                    // nor the message.
                    data.steps = ""
                }
            }
        }

        // Each chart updater receives the same data object before the UI state is updated with it.
        viewModel.altitudeListUpdateChart(data)
        viewModel.BatteryListUpdateChart(data)
        viewModel.gyroListUpdateChart(data)
        viewModel.aceleroUpdateChart(data)
        viewModel.pressureUpdateChart(data)
        viewModel.stepListUpdateChart(data)
        viewModel.lightListUpdateChart(data)
        viewModel.updateWidgets.add(data)
        viewModel.setState(TimerTickUpdate(data, viewModel))

        val map = HashMap<String, String>()
        // A field is left out of the message when one of its permissions is missing
        run geolocation@{
            if (data.latitudeValue.length > 0 && data.longitudeValue.length > 0) {
                for (permission in getLocationPermission()) {
                    if (ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // This leaves only the labelled run block, so the rest of the message is
                        // still built.
                        return@geolocation
                    }
                }
                if (Prefs.getBoolean("isGeoLocation", true)) {
                    // Coordinates of exactly "0.0" are left out of the message while geolocation
                    // is enabled.
                    if (data.latitudeValue != "0.0" && data.longitudeValue != "0.0") {
                        map["geolocation"] = data.latitudeValue + "," + data.longitudeValue
                    }
                } else {
                    // This branch is reached only when the flag reads false here even though the
                    // coordinates are non-empty.
                    map["geolocation"] = "0.0,0.0"
                }
            }
        }
        run elevation@{
            if (data.elevation.length > 0) {
                // Elevation depends on the location permissions, not on a permission of its own.
                for (permission in getLocationPermission()) {
                    if (ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@elevation
                    }
                }
                if (Prefs.getBoolean("isAltitude", true)) {
                    map["elevation"] = data.elevation
                }
            }
        }
        run steps@{
            if (data.steps.length > 0) {
                // Step count is gated by the step permissions and by the isSteps flag.
                for (permission in getStepPermission()) {
                    if (ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@steps
                    }
                }
                if (Prefs.getBoolean("isSteps", true)) {
                    map["step_count"] = data.steps
                }
            }
        }

        if (data.light_level.length > 0) {
            if (Prefs.getBoolean("isBrightness", true)) {
                map["brightness"] = data.light_level
            }
        }
        if (data.pressure.length > 0) {
            if (Prefs.getBoolean("isPressure", true)) {
                map["pressure"] = data.pressure
            }
        }
        if (data.temperature.length > 0) {
            if (Prefs.getBoolean("isBatteryLevel", true)) {
                map["battery"] = data.temperature
            }
        }
        if (data.pir.length > 0) {
            if (Prefs.getBoolean("isPir", true)) {
                map["pir"] = data.pir
            }
        }
        // The accelerometer and gyroscope values are sent whenever they are non-empty, with no
        // preference check, and the gyro fields go out under "gyroscope_" keys.
        if (data.accelerometer_x.length > 0) {
            map["accelerometer_x"] = data.accelerometer_x
        }
        if (data.accelerometer_y.length > 0) {
            map["accelerometer_y"] = data.accelerometer_y
        }
        if (data.accelerometer_z.length > 0) {
            map["accelerometer_z"] = data.accelerometer_z
        }
        if (data.gyro_x.length > 0) {
            map["gyroscope_x"] = data.gyro_x
        }
        if (data.gyro_y.length > 0) {
            map["gyroscope_y"] = data.gyro_y
        }
        if (data.gyro_z.length > 0) {
            map["gyroscope_z"] = data.gyro_z
        }
        Log.e("SENDING MESSAGE TIMER", map.toString())

        val gson = Gson()
        // Gson turns the HashMap into one flat JSON object of strings, such as
        // {"battery":"87","brightness":"50"}. The key order is not fixed.
        val json = gson.toJson(map)

        // The device id and totalMessageCount come from the current UI state, and the filled data
        // object goes along with the JSON.
        viewModel.sendingData(
            json,
            viewModel.uiState.value.deviceData.device_id,
            viewModel.uiState.value.totalMessageCount,
            data
        )

    }

    /**
     * Runs when the countdown ends: it closes the MQTT client, chooses a finish state, stores the
     * day's count and releases the timers and location updates.
     */
    override fun onFinish() {
        Log.e("finish", "finish")
        if (viewModel.iMqttToken != null) {
            // If reading the client throws, that is treated as having no client.
            val hasClient = try {
                viewModel.iMqttToken?.client != null
            } catch (e: Exception) {
                Log.e("except", e.message.toString())
                false
            }
            if (hasClient) {
                try {
                    // The client is disconnected and closed only when it reports being connected.
                    // Any exception from these calls is ignored, so the cleanup below still runs.
                    if (viewModel.iMqttToken?.client!!.isConnected) {
                        viewModel.iMqttToken?.client!!.disconnect()
                        viewModel.iMqttToken?.client!!.close()
                    }
                } catch (e: Exception) {
                }
            }
        }
        // As after a lost connection, the next connect or restart builds a new client and starts
        // the timers again.
        viewModel.isMQTTConnect = false
        viewModel.iMqttToken = null
        // The flags are checked in a fixed order: manual disconnect wins over a connection error,
        // which wins over background, and FinishDefault covers the rest.
        if (viewModel.uiState.value.isMannualDisconnect) {
            viewModel.setState(FinishManualDisconnect)
        } else if (viewModel.uiState.value.isConnectionThrowError) {
            viewModel.setState(FinishConnectionError)
        } else if (viewModel.uiState.value.isBackGroundState) {
            viewModel.setState(FinishBackground)
        } else {
            viewModel.setState(FinishDefault)
        }

        // The key is the formatted current date, so a later finish on the same date replaces the
        // stored count.
        ZohoSimulator.dateHashMap.put(
            getFormatDate(Calendar.getInstance().time.toString()),
            viewModel.uiState.value.totalMessageCount
        )
        viewModel.putConnectionHistory()
        // Both companion timers are cancelled so that none keeps ticking after the session ends.
        viewModel.setTimer.cancel()
        viewModel.remainTimerCounter.cancel()
        // If any location permission is missing, the method returns here and location updates are
        // not stopped.
        for (permission in getLocationPermission()) {
            if (ContextCompat.checkSelfPermission(
                    ZohoSimulator.applicationContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // Both the client and the callback are force-unwrapped, so either being null throws here.
        viewModel.stopLocationUpdates(
            viewModel.fusedLocationClient!!,
            viewModel.locationCallback!!
        )
    }
}
