/*
 * Logs the user out from a dialog action. It wipes stored preferences, stops telemetry through one
 * of two view-model calls, writes back user and first-run values, then navigates to the login
 * route.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.viewmodel.MainViewModel

internal class DeleteDialogLogout(
  private val mainViewModel: MainViewModel,
  private val navController: NavHostController,
) : () -> Unit {
  override operator fun invoke() {
    // Permission flags survive the preference reset
    val permissionValue = Prefs.getInt("LocationPermission", 0)
    val stepPermissionValue = Prefs.getInt("StepPermission", 0)
    Prefs.clear()
    Prefs.putInt("LocationPermission", permissionValue)
    Prefs.putInt("StepPermission", stepPermissionValue)
    // stopTelemetry runs only when a token, its client and a live connection all exist; every
    // other case falls back to stopTelemetryOne.
    if (mainViewModel.iMqttToken != null) {
      if (mainViewModel.iMqttToken?.client != null) {
        if (mainViewModel.iMqttToken?.client!!.isConnected) {
          (mainViewModel::stopTelemetry)()
        } else {
          (mainViewModel::stopTelemetryOne)()
        }
      } else {
        (mainViewModel::stopTelemetryOne)()
      }
    } else {
      (mainViewModel::stopTelemetryOne)()
    }
    // These writes come after Prefs.clear(), so they persist; a null user stores the string "null"
    // as zuid.
    val currentUser = ZohoSimulator.sdk.currentUser
    Prefs.putString("zuid", currentUser?.zuid.toString())
    Prefs.putString("current_user_name", currentUser?.displayName)
    Prefs.putString("is_app_install_first_time", "is_app_install_first_time")
    Prefs.putBoolean("isScannerPageShow", true)
    navController.navigate(Screens.Login.route)
  }
}
