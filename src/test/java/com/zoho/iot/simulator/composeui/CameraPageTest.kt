/*
 * Each test encodes a JSON or plain string as a QR image and saves the image's path under
 * camera_image in the sdk_standins preferences, where the camera reads it. CameraPage is then
 * shown in a NavHost whose other routes are plain text, so a move to the permission or dashboard
 * route shows up as that text. One platform server runs for the whole class; a test that needs
 * another device limit starts its own. Results are read from the screen and from Prefs.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.PlatformStandIn
import org.junit.ClassRule
import com.zoho.iot.simulator.startPlatformStandIn
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.networkutils.Repo
import com.zoho.iot.simulator.viewmodel.CameraViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import com.zoho.iot.simulator.activity.signIn

/** A scanned QR code registers or binds the phone (camera page, scanner and platform stand-ins). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPageTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    companion object {
        // A JUnit class rule must be a public static field, which @JvmField in a companion object
        // provides. The server starts before the first test and stops after the last one.
        @ClassRule @JvmField val platformStandIn = PlatformStandIn()
        private val platform get() = platformStandIn.platform
    }

    @Before fun signInAsTester() {
        signIn("Tester", "7001")
    }

    private fun scan(qr: Any) {
        val matrix = QRCodeWriter().encode(qr.toString(), BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB)
        // Each set bit of the 400 by 400 matrix becomes a black pixel; every other pixel is white.
        for (x in 0 until 400) for (y in 0 until 400) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // deleteOnExit removes the image when the test JVM ends, not when the test does.
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        // commit saves the path before setContent composes the page and its camera starts.
        compose.activity.getSharedPreferences("sdk_standins", Context.MODE_PRIVATE).edit()
            .putString("camera_image", file.path).commit()
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Screens.Camera.route) {
                composable(Screens.Camera.route) { CameraPage(navController, remember { CameraViewModel() }) }
                composable(Screens.PermissionPage.route) { Text("permission page") }
                composable(Screens.DashBoard.route) { Text("dashboard page") }
            }
        }
    }

    // Time passes meanwhile, so the camera keeps taking frames as a real one does.
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        // idleFor moves Robolectric's main-thread clock forward 100 ms per check, which runs the
        // frames and callbacks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aCreateQrRegistersTheDeviceStoresItAndMovesOn() {
        // The device is named after the phone's name (a setting a phone has and Robolectric has not).
        Settings.Global.putString(compose.activity.contentResolver, "device_name", "Test Phone")
        val host = "localhost:${platform.httpsPort()}"
        // The domain points at the class's server on its HTTPS port, so registration runs against
        // it.
        scan(JSONObject().put("type", "create_mobile_simulator").put("id", "qr-1").put("domain", host).put("#APP_NAME", "sim"))
        waitForText("Continue")
        compose.onNodeWithText("Continue").performClick()
        waitForText("permission page")

        // Registration saves the new id twice, as device_id and as mqtt_device_id, along with the
        // MQTT port the server returns.
        val deviceId = Prefs.getString("device_id", "")
        assertTrue(deviceId.isNotEmpty())
        assertEquals(host, Prefs.getString("hosturl", ""))
        assertEquals(deviceId, Prefs.getString("mqtt_device_id", ""))
        assertEquals(platform.mqttsPort().toString(), Prefs.getString("mqtt_port", ""))
        // The platform knows the device: it hands out its connect credentials.
        assertTrue(runBlocking { Repo().getConnectDetails(host, deviceId) }.isSuccess)
    }

    @Test
    fun aPlatformWithNoDeviceLeftOnTheLicenceShowsTheLimitDialog() {
        // A second server with a device limit of zero refuses the registration. The finally block
        // stops it even when an assertion fails.
        val full = startPlatformStandIn(deviceLimit = 0)
        try {
            Settings.Global.putString(compose.activity.contentResolver, "device_name", "Test Phone")
            scan(JSONObject().put("type", "create_mobile_simulator").put("id", "qr-2").put("domain", "localhost:${full.httpsPort()}"))
            waitForText("Delete a device or upgrade your licence to add this one.")
            // The refusal leaves no device id saved.
            assertEquals("", Prefs.getString("device_id", ""))
            // "ok" closes it and it stays closed (the QR code is out of the camera's view meanwhile).
            compose.activity.getSharedPreferences("sdk_standins", Context.MODE_PRIVATE).edit().remove("camera_image").commit()
            compose.onNodeWithText("ok").performClick()
            // Two seconds of looper time give the camera the chance to scan again. With the image
            // gone, nothing reopens the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            compose.onNodeWithText("Delete a device", substring = true).assertDoesNotExist()
        } finally {
            full.stop()
        }
    }

    @Test
    fun aQrCodeThatIsNotJsonIsInvalid() {
        // A URL is readable QR content but not JSON.
        scan("https://example.com/device")
        waitForText("Invalid QR Code")
    }

    @Test
    fun aConnectQrMadeForAnotherPhoneIsRefused() {
        // The zuid equals the signed-in account's id. What differs from this phone is the model
        // and maker in the description.
        scan(JSONObject().put("type", "connect_mobile_simulator").put("id", "42").put("domain", "localhost:1")
            .put("description", "Other Model - Other Maker").put("zuid", "7001"))
        waitForText("Please Scan with the registered phone.")
        assertEquals("", Prefs.getString("device_id", ""))
    }

    @Test
    fun aConnectQrWithoutTheModelAndMakerOfItsPhoneIsInvalid() {
        // Without a maker after the model, the description makes the code invalid, not a wrong
        // phone.
        scan(JSONObject().put("type", "connect_mobile_simulator").put("id", "42").put("domain", "localhost:1")
            .put("description", "Other Model").put("zuid", "7001"))
        waitForText("Invalid QR Code")
    }
}
