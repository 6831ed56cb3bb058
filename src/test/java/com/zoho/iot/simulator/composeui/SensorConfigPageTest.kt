/*
 * Opens the sensor edit page as the app does, by navigating on from the dashboard route, and
 * checks how its switches and its save button read and write Prefs. Each test sets Prefs before
 * openEditPage, so the page sees them from its first composition. Switches are addressed by their
 * index in page order.
 */
package com.zoho.iot.simulator.composeui

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.viewmodel.permissionViewmodel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sensor choice (edit page, opened from the dashboard): switches are stored, saving needs one sensor. */
@RunWith(RobolectricTestRunner::class)
class SensorConfigPageTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private fun openEditPage() = compose.setContent {
        val navController = rememberNavController()
        NavHost(navController, startDestination = Screens.DashBoard.route) {
            composable(Screens.DashBoard.route) {
                Text("dashboard page")
                // LaunchedEffect(Unit) runs once after the dashboard placeholder first composes,
                // and pushes the edit page on top of it.
                LaunchedEffect(Unit) { navController.navigate(Screens.SensorEditPage.route) }
            }
            // remember keeps one permissionViewmodel for this destination across recompositions.
            composable(Screens.SensorEditPage.route) { SensorEditPage(navController, remember { permissionViewmodel() }) }
        }
    }

    @Test
    fun aSensorSwitchedOffIsStored() {
        openEditPage()
        // The rows' switches in page order: Geo Location, Battery Level, ...
        val battery = compose.onAllNodes(isToggleable())[1]
        // One click turns the battery switch off.
        battery.performClick()
        battery.assertIsOff()
        // The default passed here is true, so only a stored false lets the assertion pass.
        assertFalse(Prefs.getBoolean("isBatteryLevel", true))
    }

    @Test
    fun afterTwoLocationDenialsTheSwitchOffersTheAppSettings() {
        // Two location denials are recorded before the page opens.
        Prefs.putInt("LocationPermission", 2)
        openEditPage()
        // Index 0 is the Geo Location switch.
        compose.onAllNodes(isToggleable())[0].performClick()
        // After the denials, the Permission required prompt is shown.
        compose.onNodeWithText("Permission required").assertExists()
    }

    @Test
    fun savingWithNoSensorChosenShowsTheDialog() {
        // Robolectric's phone has no sensors and no location or step permission: battery level and
        // brightness are the only sensors left to choose.
        Prefs.putBoolean("isBatteryLevel", false)
        Prefs.putBoolean("isBrightness", false)
        openEditPage()
        // Both remaining sensors are off, so saving must be refused.
        compose.onNodeWithText("Save and Proceed").performClick()
        compose.onNodeWithText("Kindly choose atleast one sensor").assertExists()
        // The absence of the dashboard text means saving did not navigate back.
        assertTrue(compose.onAllNodesWithText("dashboard page").fetchSemanticsNodes().isEmpty())
    }
}
