/*
 * Drives MainMviViewModel through a whole MQTT session against one PlatformStandIn shared by the
 * class: connect, publish telemetry, stop, then restart. Robolectric supplies the sensors,
 * battery, window and main looper. setUp registers a device through Repo.createNewDevice on the
 * platform's HTTPS port and stores the host and the new device id in Prefs. connect() then sends
 * the Fetch and OnConnectDevice events, polling uiState with `until` between them. The test reads
 * what was published back from the platform with nextTelemetry, and it compares MqttRepository row
 * counts before and after the stop.
 */
package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.PlatformStandIn
import com.zoho.iot.simulator.until
import org.junit.ClassRule
import com.zoho.iot.simulator.localdb.forgetEarlierTestsDatabase
import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.networkutils.Repo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder
import com.zoho.iot.simulator.activity.signIn
import com.zoho.iot.simulator.activity.goOnline
import com.zoho.iot.simulator.activity.givePhoneSettings

/**
 * A connected session against the platform stand-in: credentials fetched for the
 * stored device, telemetry from the enabled sensors over MQTT, and the stop (commands: MainMviViewModelBrokerTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class)
class MainMviViewModelSessionTest {
    companion object {
        @ClassRule @JvmField val platformStandIn = PlatformStandIn()
        private val platform get() = platformStandIn.platform
    }

    private val app: Context = ApplicationProvider.getApplicationContext()
    private lateinit var activity: Activity
    private lateinit var viewModel: MainMviViewModel
    /**
     * The id the platform assigned at registration; it is stored in Prefs and also used to read
     * that device's telemetry queue.
     */
    private lateinit var deviceId: String

    /** Online, signed in, a device registered on the platform and stored as the app stores it. */
    @Before
    fun setUp() {
        forgetEarlierTestsDatabase()
        goOnline()
        signIn()
        givePhoneSettings()

        // Host and port only, with no scheme; the port is whichever one the platform bound.
        val host = "localhost:${platform.httpsPort()}"
        val body = JsonObject().apply { add("devices", JsonObject().apply { addProperty("name", "phone") }) }
        // runBlocking makes setUp wait for the registration response; `!!` makes setup fail at
        // once if the platform sent no success body, and the id is taken from the first device
        // returned.
        deviceId = runBlocking { Repo().createNewDevice(host, body) }.successBody!!.devices[0].registration_details.device_id
        Prefs.putString("hosturl", host)
        Prefs.putString("mqtt_device_id", deviceId)
        // setup() takes the activity through its lifecycle, giving it a window whose attributes
        // the test then changes.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The view model's own start, as the app's activity holds it: fetch the credentials, then connect. */
    private fun connect() {
        viewModel.mainActivity = activity
        viewModel.handleEvent(DashBoardContract.Event.Fetch(true))
        // OnConnectDevice is sent only after this wait, once the fetched credentials have reached
        // uiState as a non-empty device token.
        until { viewModel.uiState.value.deviceData.device_token.isNotEmpty() }
        viewModel.handleEvent(DashBoardContract.Event.OnConnectDevice)
        until { viewModel.uiState.value.isDeviceConnected }
    }

    @Test
    fun aSessionPublishesTheEnabledSensorsItsStopWritesTheHistoryAndARestartStartsAnother() {
        // Pressure is turned off, yet a pressure reading is still fed in below, so the telemetry
        // check shows that a disabled sensor is left out even when it has a value.
        Prefs.putBoolean("isPressure", false)
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 77)
        // A brightness of 0.5 is expected back as "50" in the telemetry, that is the fraction
        // times 100.
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = 0.5f }
        // Created after the battery, brightness and pressure settings are in place, so it starts
        // with them.
        viewModel = MainMviViewModel()
        for ((type, values) in listOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(1f, 2f, 3f),
                Sensor.TYPE_GYROSCOPE to floatArrayOf(4f, 5f, 6f), Sensor.TYPE_PRESSURE to floatArrayOf(1000f)))
            // Readings go straight to the view model's listener, not through the SensorManager, so
            // each one is delivered exactly once before connecting.
            viewModel.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder(SensorBuilder.newBuilder().setType(type).build(), values).build())

        connect()
        // Runs whatever was posted to the main looper before waiting up to 10 s for the first
        // payload; if none comes, parseString gets null and the test ends in an exception rather
        // than a failed assertion.
        shadowOf(Looper.getMainLooper()).idle()
        val telemetry = JsonParser.parseString(platform.nextTelemetry(deviceId, 10000)).asJsonObject

        assertTrue(viewModel.uiState.value.deviceState is DashBoardContract.DeviceConnectState.Connected)
        // Accelerometer (1, 2, 3) gives x "1.0" and z "3.0", and gyroscope (4, 5, 6) gives y
        // "5.0", so each axis keeps its own index and float formatting.
        assertEquals("1.0", telemetry["accelerometer_x"].asString)
        assertEquals("3.0", telemetry["accelerometer_z"].asString)
        assertEquals("5.0", telemetry["gyroscope_y"].asString)
        assertEquals("77", telemetry["battery"].asString)
        assertEquals("50", telemetry["brightness"].asString)
        assertFalse(telemetry.has("pressure"))

        // Baseline row count, taken before the stop, so that the later check looks for any new row
        // rather than an exact number.
        val sessions = runBlocking { MqttRepository.getAllDetails(app) }.size
        // a person's stop comes after the main thread has had the sent message's delivery report
        until { viewModel.mqttClient.mqttClient.pendingDeliveryTokens.isEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.handleEvent(DashBoardContract.Event.OnDisConnectDevice)

        // The flag drops as soon as the event is handled, while the client may still be
        // disconnecting, which is why the next line waits for that separately.
        assertFalse(viewModel.uiState.value.isDeviceConnected)
        until { !viewModel.mqttClient.isConnected() }
        // The history row is written asynchronously after the stop, so the count is polled until
        // it grows.
        until { runBlocking { MqttRepository.getAllDetails(app) }.size > sessions }

        Thread.sleep(1000) // a person's restart comes after the old connection has closed on the broker's side too
        viewModel.handleEvent(DashBoardContract.Event.OnRestartDevice)
        until { viewModel.uiState.value.isDeviceConnected }
        shadowOf(Looper.getMainLooper()).idle()
        // A non-null payload within 10 s shows the restarted session publishes again for the same
        // device id.
        assertNotNull(platform.nextTelemetry(deviceId, 10000))
    }
}
