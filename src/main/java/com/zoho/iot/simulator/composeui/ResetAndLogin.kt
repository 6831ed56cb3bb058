/*
 * Boolean callback that ignores its argument and sends the reset-all event to the dashboard
 * handler. It then clears preferences except the permission flags, saves the current user's zuid,
 * display name and the scanner-page flag again, and navigates to login.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

class ResetAndLogin(
        private val onAction : (DashBoardContract.Event) -> Unit,
        private val navController: NavHostController
) : (Boolean) -> Unit{

    override fun invoke(Value: Boolean) {
        onAction(DashBoardContract.Event.ResetAllMethods)
        // Keep the permission flags across the prefs reset
        val location = Prefs.getInt("LocationPermission", 0)
        val step = Prefs.getInt("StepPermission", 0)
        Prefs.clear()
        Prefs.putInt("LocationPermission",location)
        Prefs.putInt("StepPermission",step)

        val currentUser = ZohoSimulator.sdk.getCurrentUser()
        // With no current user, the safe call yields null, and toString on null gives the text
        // "null", so that text is stored as zuid.
        Prefs.putString("zuid",currentUser?.zuid.toString())
        Prefs.putString("current_user_name",currentUser?.displayName)
        Prefs.putBoolean("isScannerPageShow",true)

        navController.navigate(Screens.Login.route)

    }
}
