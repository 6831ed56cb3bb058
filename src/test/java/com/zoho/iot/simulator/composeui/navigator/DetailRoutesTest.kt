/*
 * Sets the view model's state straight to Connected without a broker, so the dashboard shows a
 * running session's cards, in a NavHost holding the dashboard and two detail routes.
 * opensAndBackReturns taps a card, checks for a text of the detail page, leaves by the given
 * action, and then checks that the page is gone and the dashboard's Stop is back. The last test
 * walks the activity's view tree to find the chart view on the battery page.
 */
package com.zoho.iot.simulator.composeui.navigator

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.handlers.SimplePanHandler
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.DashBoardMvi
import com.zoho.iot.simulator.composeui.innerpages.AltitudeInner
import com.zoho.iot.simulator.composeui.innerpages.BatteryInner
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import com.zoho.iot.simulator.viewmodel.MainViewModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zoho.iot.simulator.activity.givePhoneSettings

/** A card of a running session's overview opens its detail page's route; back and home return to the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class, qualifiers = "w411dp-h1600dp")
class DetailRoutesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Before
    fun setUp() {
        givePhoneSettings()
        val viewModel = MainMviViewModel().also { it.mainActivity = compose.activity }
        // This state alone makes the dashboard render the session layout; no MQTT connection is
        // made.
        viewModel.setState { it.copy(deviceState = DashBoardContract.DeviceConnectState.Connected("")) }
        // The routes as Navigator joins them.
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Screens.DashBoard.route) {
                composable(Screens.DashBoard.route) {
                    DashBoardMvi(viewModel.uiState.collectAsState().value, { viewModel.setEvent(it) }, {}, navController, {})
                }
                composable(Screens.AltitudeDetailsPage.route) {
                    // The altitude page reads the same view model's state and sends its events
                    // through detailPageEvents.
                    AltitudeInner(viewModel.uiState.collectAsState().value, detailPageEvents(viewModel, navController))
                }
                // The battery page is given its own MainViewModel rather than the dashboard's.
                composable(Screens.BatteryDetailPage.route) { BatteryInner(navController, MainViewModel()) }
            }
        }
    }

    /**
     * The default way out is a system back press run on the UI thread; a test can pass another
     * action.
     */
    private fun opensAndBackReturns(card: String, pageText: String,
            leave: () -> Unit = { compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() } }) {
        compose.onNodeWithText(card).performClick()
        compose.onNodeWithText(pageText).assertExists()

        leave()
        // The page text being gone and Stop being present mean the dashboard is on top again.
        compose.onNodeWithText(pageText).assertDoesNotExist()
        compose.onNodeWithText("Stop").assertExists()
    }

    @Test
    fun theElevationCardOpensTheAltitudePageAndBackReturns() = opensAndBackReturns("Elevation", "Live readings of this session")

    @Test
    fun homeOnTheAltitudePageReturnsToTheDashboard() = opensAndBackReturns("Elevation", "Live readings of this session") {
        compose.onNodeWithContentDescription("Home").performClick()
    }

    @Test
    fun theBatteryCardOpensItsPageAndBackReturns() = opensAndBackReturns("Battery", "41.23453")

    @Test
    fun theBatteryPageDrawsItsReadingsAsAColumnChartThatPans() {
        compose.onNodeWithText("Battery").performClick()
        compose.waitForIdle()
        // The search returns a ComposeContainer as itself, gathers the containers of a ViewGroup's
        // children, and returns nothing for any other view.
        fun charts(view: View): List<ComposeContainer> =
            if (view is ComposeContainer) listOf(view) else (view as? ViewGroup)?.children?.flatMap { charts(it) }?.toList().orEmpty()
        // single() requires exactly one chart on screen, and its scroll handler must be a
        // SimplePanHandler.
        assertTrue(charts(compose.activity.window.decorView).single().chart.scrollEventListener.handler is SimplePanHandler)
    }
}
