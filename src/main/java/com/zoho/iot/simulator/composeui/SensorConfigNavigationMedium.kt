/*
 * Returns a callback that navigates to the sensor configuration page route on every call, whatever
 * the value of its Boolean argument.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.navigator.Screens

@Suppress("FunctionName")
internal fun SensorConfigNavigationMedium(
  navController: NavHostController,
): (Boolean) -> Unit {
  return { shouldStart: Boolean ->
          navController.navigate(route = Screens.SensorConfigPage.route)
        }
}
