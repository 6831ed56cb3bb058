/*
 * Returns a callback that navigates to the sensor configuration route each time it is called,
 * whatever Boolean it receives.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.navigator.Screens

@Suppress("FunctionName")
internal fun SensorConfigNavigationLarge(
  navController: NavHostController,
): (Boolean) -> Unit {
  return { off: Boolean ->
          navController.navigate(route = Screens.SensorConfigPage.route)
        }
}
