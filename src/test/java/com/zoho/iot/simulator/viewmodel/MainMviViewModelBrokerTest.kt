package com.zoho.iot.simulator.viewmodel

import com.zoho.iot.simulator.PlatformStandIn
import com.zoho.iot.simulator.until
import org.junit.ClassRule
import android.app.Activity
import android.content.Context
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.networkutils.Repo
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zoho.iot.simulator.activity.signIn
import com.zoho.iot.simulator.activity.goOnline
import com.zoho.iot.simulator.activity.givePhoneSettings

/**
 * The dashboard's MQTT session against the platform stand-in's broker over TLS: connected with the credentials
 * the platform issued, the phone carries out commands from the cloud and acknowledges them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class)
class MainMviViewModelBrokerTest {
    companion object {
        @ClassRule @JvmField val platformStandIn = PlatformStandIn()
        private val platform get() = platformStandIn.platform
    }

    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        goOnline()
        signIn()
        givePhoneSettings()
    }

    /** Sends a command until the phone acks it: the subscription follows the connect, and a command sent before it is lost. */
    private fun command(deviceId: String, key: String, value: String): String? {
        var ack: String? = null
        val sender = thread {
            for (attempt in 1..10) {
                ack = platform.sendCommand(deviceId, key, value, 2000)
                if (ack != null) break
            }
        }
        until { !sender.isAlive }
        return ack
    }

    @Test
    fun connectedToTheBrokerItCarriesOutAndAcksCommandsAndStaysConnected() {
        val body = JsonObject().apply { add("devices", JsonObject().apply { addProperty("name", "phone") }) }
        val issued = runBlocking { Repo().createNewDevice("localhost:${platform.httpsPort()}", body) }
            .successBody!!.devices[0].registration_details
        val viewModel = MainMviViewModel().also { it.mainActivity = Robolectric.buildActivity(Activity::class.java).setup().get() }
        viewModel.handleEvent(DashBoardContract.Event.ConnectDetailsData(RegistrationDeviceDetails(
            issued.device_id, issued.device_token, issued.mqtt_verstion, issued.port, issued.server_url, issued.user_name)))
        viewModel.handleEvent(DashBoardContract.Event.OnConnectDevice)
        until { viewModel.iMqttToken != null }

        assertNotNull(command(issued.device_id, "vibrate", "500"))
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // a command it can't read is left unacked, and the app and its connection go on
        assertNull(platform.sendCommand(issued.device_id, "vibrate", "soon", 2000))
        // a command that toasts runs its handler on the main thread, so the connection goes on
        assertNotNull(command(issued.device_id, "play_sound", ""))
        assertEquals("Sound played through command execution", ShadowToast.getTextOfLatestToast())
        assertTrue(viewModel.mqttClient.isConnected())
        viewModel.handleEvent(DashBoardContract.Event.OnDisConnectDevice)
    }
}
