/*
 * Checks that the permission page's Next button navigates. PermissionPage gets a real
 * NavController inside a NavHost whose only other destination is a text placeholder on the sensor
 * configuration route, so finding that text proves the navigation happened.
 */
package com.zoho.iot.simulator.composeui

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zoho.iot.simulator.composeui.navigator.Screens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The permission page's "Next" leads to the sensor choice. */
@RunWith(RobolectricTestRunner::class)
class PermissionPageTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun nextOpensTheSensorChoice() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Screens.PermissionPage.route) {
                composable(Screens.PermissionPage.route) { PermissionPage(navController) }
                // The placeholder stands in for the real page, so the test depends only on the
                // route.
                composable(Screens.SensorConfigPage.route) { Text("sensor config page") }
            }
        }
        compose.onNodeWithText("Next").performClick()
        // This fails if the click did not reach the sensor route.
        compose.onNodeWithText("sensor config page").assertExists()
    }
}
