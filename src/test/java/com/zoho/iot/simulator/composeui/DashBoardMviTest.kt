package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.PlatformStandIn
import org.junit.ClassRule
import com.zoho.iot.simulator.localdb.forgetEarlierTestsDatabase
import android.os.BatteryManager
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.networkutils.Repo
import com.zoho.iot.simulator.utils.Constant
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.zoho.iot.simulator.activity.signIn
import com.zoho.iot.simulator.activity.goOnline
import com.zoho.iot.simulator.activity.givePhoneSettings

/** dashboard_route (DashBoardMvi) against the platform stand-in: connect, live overview, stop and history, the More menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DashBoardMviTest {
    /**
     * The rule is backed by an activity so the view model can be given compose.activity and the
     * activity's system services can be shadowed.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    companion object {
        @ClassRule @JvmField val platformStandIn = PlatformStandIn()
        // As a getter it reads the rule's platform only when a test calls it, which is after the
        // class rule has run.
        private val platform get() = platformStandIn.platform
    }

    /**
     * A new view model is built in each setUp; the tests read its uiState directly to wait for the
     * connection and for message counts.
     */
    private lateinit var viewModel: MainMviViewModel

    /**
     * Order matters: the database is forgotten before anything opens it, sign-in comes before the
     * registration call, and Prefs hold the host and ids before the view model is built.
     */
    @Before fun setUp() {
        forgetEarlierTestsDatabase()
        goOnline()
        signIn("Tester", "7001")
        // The user name is stored on its own so the reset test can check that it survives.
        Prefs.putString("current_user_name", "Tester")
        givePhoneSettings()
        // A device registered on the platform, as the QR scan leaves it.
        val host = "localhost:${platform.httpsPort()}"
        val body = JsonObject().apply { add("devices", JsonObject().apply { addProperty("name", "phone") }) }
        // The !! fails setUp at once if registration returned an error body instead of a device.
        val issued = runBlocking { Repo().createNewDevice(host, body) }.successBody!!.devices[0].registration_details
        Prefs.putString("hosturl", host)
        // The same issued id is stored under both keys.
        Prefs.putString("device_id", issued.device_id)
        Prefs.putString("mqtt_device_id", issued.device_id)
        // mainActivity is assigned before the content is set, so it is already there for the first
        // event the page sends.
        viewModel = MainMviViewModel().also { it.mainActivity = compose.activity }
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Screens.DashBoard.route) {
                composable(Screens.DashBoard.route) {
                    // State comes from uiState, and events go back through setEvent; the remaining
                    // lambdas do nothing here.
                    DashBoardMvi(viewModel.uiState.collectAsState().value, { viewModel.setEvent(it) }, {}, navController, {})
                }
                // This is a placeholder destination: the reset and sign-out tests detect
                // navigation by its text.
                composable(Screens.Login.route) { Text("login page") }
            }
        }
    }

    // The session's timers run on the main looper, whose clock moves only when the test moves it.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) {
        // Each poll runs 100 ms of looper time before it checks, so timer-driven changes can
        // happen between checks; waitUntil gives up after 30 s of real time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); condition()
    }

    /**
     * It matches substrings over all nodes, so duplicates or longer labels do not throw as
     * onNodeWithText would.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Drags the knob of "Slide to Connect" to the end of its track and waits for the session. */
    private fun slideToConnect() {
        // The credentials the page fetched on showing are what the connect uses.
        waitFor { viewModel.uiState.value.deviceData.device_token.isNotEmpty() }
        // The label's bounds in root coordinates locate the slider track for the swipe.
        val label = compose.onNodeWithText(Constant.SLIDER_TO_CONNECT).fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput {
            // The start point is 80 dp left of the label's left edge plus 32 dp, at the label's
            // vertical centre; e.g. a label.left of 120 dp starts the drag at 72 dp.
            val start = Offset(label.left - 80.dp.toPx() + 32.dp.toPx(), label.center.y)
            // A 300 dp drag over 600 ms.
            swipe(start, start + Offset(300.dp.toPx(), 0f), 600)
        }
        // Callers can rely on a live session once this returns.
        waitFor { viewModel.uiState.value.deviceState is DashBoardContract.DeviceConnectState.Connected }
    }

    @Test
    fun slideToConnectPublishesTelemetryAndTheOverviewShowsTheReading() {
        // The shadowed capacity of 87 is the value the telemetry and the overview card are
        // expected to carry.
        shadowOf(compose.activity.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 87)
        slideToConnect()
        waitFor { viewModel.uiState.value.totalMessageCount > 0 }

        // This waits up to 15 s for this device's next telemetry message, and the !! fails if none
        // arrives.
        val telemetry = JSONObject(platform.nextTelemetry(Prefs.getString("device_id", ""), 15_000)!!)

        // The battery level travels as the string "87".
        assertEquals("87", telemetry.getString("battery"))
        waitFor { shown("Stop") }
        // This query matches exact text, so only a node whose whole text is 87 counts.
        waitFor { shown("Battery") && compose.onAllNodesWithText("87").fetchSemanticsNodes().isNotEmpty() }
        // The session is ended so it does not keep running after the test.
        viewModel.setEvent(DashBoardContract.Event.OnDisConnectDevice)
    }

    @Test
    fun stopEndsTheSessionAndItShowsInTheConnectionHistory() {
        slideToConnect()
        waitFor { viewModel.uiState.value.totalMessageCount > 0 }
        // Stop opens a confirmation, and Disconnect confirms it.
        compose.onNodeWithText("Stop").performClick()
        compose.onNodeWithText("Disconnect").performClick()
        waitFor { shown("Restart") }

        // Back goes home to the configuration page, whose history lists the session.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown(Constant.VIEW_CONNECTION_HISTORY) }
        compose.onNodeWithText(Constant.VIEW_CONNECTION_HISTORY).performClick()
        // The count is read after the session ended, so it is the total the history row shows.
        val messages = viewModel.uiState.value.totalMessageCount
        // A total of 4, for example, is shown as "4 Messages".
        waitFor { shown("$messages Messages") }
        // The client must be disconnected once the session has stopped.
        assertFalse(viewModel.mqttClient.isConnected())
    }

    private fun menu(item: String) {
        // The menu button is taken to be the first clickable node whose content description is
        // exactly empty.
        compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")).onFirst().performClick()
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun resetFromTheMenuForgetsTheDeviceButKeepsTheUser() {
        // "Reset Device" is the menu item; the exact text "Reset" with a click action picks the
        // dialog's button.
        menu("Reset Device")
        compose.onNode(hasText("Reset") and hasClickAction()).performClick()
        waitFor { shown("login page") }
        // The host and device id are cleared, while the user name is kept.
        assertEquals("", Prefs.getString("hosturl", ""))
        assertEquals("", Prefs.getString("device_id", ""))
        assertEquals("Tester", Prefs.getString("current_user_name", ""))
    }

    @Test
    fun signOutFromTheMenuSignsOutAndForgetsEverything() {
        // onNode needs a single match, so only one clickable node with the sign-out text may be
        // left once the dialog shows.
        menu(Constant.SIGN_OUT)
        compose.onNode(hasText(Constant.SIGN_OUT) and hasClickAction()).performClick()
        waitFor { shown("login page") }
        // The SDK reports that no user is signed in, and the stored host and user name are both
        // cleared.
        assertFalse(IAMOAuth2SDK.getInstance(compose.activity).isUserSignedIn)
        assertEquals("", Prefs.getString("hosturl", ""))
        assertEquals("", Prefs.getString("current_user_name", ""))
    }
}
