package com.zoho.iot.simulator.networkutils

import com.zoho.iot.simulator.PlatformStandIn
import org.junit.ClassRule
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zoho.iot.simulator.activity.signIn
import com.zoho.iot.simulator.activity.goOnline

/**
 * Registering the phone as a device and fetching its MQTT credentials through Repo, over
 * HTTPS against the platform stand-in, whose certificate the run's trust store holds.
 */
@RunWith(RobolectricTestRunner::class)
class RepoTest {
    companion object {
        @ClassRule @JvmField val platformStandIn = PlatformStandIn()
        private val platform get() = platformStandIn.platform
    }

    private val host get() = "localhost:${platform.httpsPort()}"

    /** On Wi-Fi, with a freshly signed-in user (a new token, so a user the platform has not seen). */
    @Before
    fun onlineAndSignedIn() {
        goOnline()
        signIn()
    }

    private fun device(name: String) = JsonObject().apply {
        add("devices", JsonObject().apply {
            addProperty("name", name); addProperty("product", "Pixel"); addProperty("manufacturer", "Google")
            // The geolocation goes as a JSON string inside the object, not as a nested object.
            addProperty("geolocation", "{\"lat\":0.0,\"long\":0.0,\"alt\":0.0}")
        })
    }

    @Test
    fun createNewDeviceRegistersItWithTheBrokerAddress() = runBlocking {
        val response = Repo().createNewDevice(host, device("phone"))

        assertTrue(response.isSuccess)
        val details = response.successBody!!.devices[0].registration_details
        assertEquals("localhost", details.server_url)
        assertEquals(platform.mqttsPort().toString(), details.port)
        assertTrue(details.device_id.isNotEmpty() && details.device_token.isNotEmpty())
    }

    @Test
    fun aSecondDeviceOfTheSameUserGetsTheUserExistsErrorBody() = runBlocking {
        // The first registration of this user succeeds; its result is not needed.
        Repo().createNewDevice(host, device("phone"))

        val response = Repo().createNewDevice(host, device("tablet"))

        assertFalse(response.isSuccess)
        assertEquals("error", response.errorBody.status)
        // A second device of the same user gets an error status with this code.
        assertEquals("MOBILE_SIMULATOR_USER_EXISTS", response.errorBody.code)
    }

    @Test
    fun getConnectDetailsReturnsTheCredentialsIssuedAtRegistration() = runBlocking {
        val issued = Repo().createNewDevice(host, device("phone")).successBody!!.devices[0].registration_details

        val response = Repo().getConnectDetails(host, issued.device_id)

        assertTrue(response.isSuccess)
        // The token and user name must match the ones issued at registration.
        assertEquals(issued.device_token, response.successBody!!.data.device_token)
        assertEquals(issued.user_name, response.successBody!!.data.user_name)
    }

    @Test
    fun getConnectDetailsOfAnUnknownDeviceGetsTheErrorBody() = runBlocking {
        // This id was never registered.
        val response = Repo().getConnectDetails(host, "12345")

        // An HTTP 404 still comes with a parsed error body.
        assertEquals(404, response.responseCode)
        assertEquals("RESOURCE_NOT_FOUND", response.errorBody.code)
    }
}
