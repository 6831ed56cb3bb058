/*
 * Calls MainMviViewModel.commandMessageFunction directly with MqttMessages built in the test, so
 * no broker or network is involved. The `command` helper wraps one key and value in the JSON array
 * the view model parses. Each test builds a fresh view model after the phone-settings helper has
 * run. It then checks the view model's messageString and commandStatus, and Robolectric's shadows
 * of the vibrator and the camera manager.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import com.zoho.iot.simulator.activity.givePhoneSettings

/** A command arriving on the device's command topic is acknowledged and carried out by its key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class)
class MainMviViewModelCommandTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: MainMviViewModel

    /**
     * Gives exactly one command with correlation id "c1", which is the key the first test expects
     * in the ack. Key and value are put into the JSON unescaped, so they must not contain quotes
     * or backslashes.
     */
    private fun command(key: String, value: String) = MqttMessage(
        """[{"correlation_id":"c1","payload":[{"edge_command_key":"$key","value":"$value"}]}]""".toByteArray()
    )

    @Before
    fun setUp() {
        // Runs before the view model is constructed, so anything the constructor reads already
        // sees these settings.
        givePhoneSettings()
        viewModel = MainMviViewModel()
    }

    @Test
    fun theAckCarriesTheCorrelationIdAndVibrateVibratesForTheValue() {
        viewModel.commandMessageFunction(command("vibrate", "500"), RegistrationDeviceDetails(device_id = "d1"))

        // The ack is an object keyed by the command's correlation id, with status 1001 and
        // "Success".
        assertEquals("""{"c1":{"status_code":1001,"response":"Success"}}""", viewModel.messageString)
        // The status echoes the command's value string, here "500", not a result code.
        assertEquals("500", viewModel.commandStatus.value.status)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // 500L shows that the value string "500" became the vibration length in milliseconds.
        assertEquals(500L, vibrator.milliseconds)
    }

    @Test
    fun lightOnSwitchesTheTorchOn() {
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Registers camera id "0" with empty characteristics, so the shadow camera manager has a
        // camera whose torch mode can be set and read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())

        viewModel.commandMessageFunction(command("light", "on"), RegistrationDeviceDetails(device_id = "d1"))

        assertTrue(shadowOf(cameras).getTorchMode("0"))
    }
}
