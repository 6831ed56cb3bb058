/*
 * Resets the app to a logged-out state: it writes 3 to the dialog state, resets all dashboard
 * methods, wipes the stored preferences except two permission flags, and records the current SDK
 * user. It then signals device deletion and navigates to the login route.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract

internal class ConfirmReset(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val onEvent: (LoginContract.Event) -> Unit,
    private val navController: NavHostController,
    private val showDialog: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
        onAction(DashBoardContract.Event.ResetAllMethods)
        // Keep the permission flags across the prefs reset
        val locationPermission = Prefs.getInt("LocationPermission", 0)
        val stepPermission = Prefs.getInt("StepPermission", 0)
        // This wipes every stored key, so the permission values must be read before this call and
        // written back after it.
        Prefs.clear()
        Prefs.putInt("LocationPermission", locationPermission)
        Prefs.putInt("StepPermission", stepPermission)
        val currentUser = ZohoSimulator.sdk.getCurrentUser()
        // If there is no current user, null.toString() stores the text "null" as zuid, and the
        // display name is stored as null.
        Prefs.putString("zuid", currentUser?.zuid.toString())
        Prefs.putString("current_user_name", currentUser?.displayName)
        Prefs.putBoolean("isScannerPageShow", true)
        onEvent(LoginContract.Event.OnDeviceDelete)
        navController.navigate(Screens.Login.route)
    }
}
