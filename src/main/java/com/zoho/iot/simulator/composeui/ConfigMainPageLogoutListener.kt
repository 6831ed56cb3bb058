/*
 * Handles the outcome of an SDK logout. On failure it shows an error toast. On success it wipes
 * stored preferences except the two permission flags, sends the logout event to the login handler,
 * and then navigates to the login route.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import es.dmoral.toasty.Toasty

class ConfigMainPageLogoutListener(
        private val onEvent :  (LoginContract.Event) -> Unit,
        private val navController: NavHostController
) : IAMOAuth2SDK.OnLogoutListener {

    override fun onLogoutFailed() {
        Toasty.error(ZohoSimulator.applicationContext(), "LogOut Failed").show()
    }

    override fun onLogoutSuccess() {
        // Keep the permission flags across the prefs reset
        val location = Prefs.getInt("LocationPermission", 0)
        val step = Prefs.getInt("StepPermission", 0)
        // Clear removes every key, so both flags must be read before this line and written back
        // after it. A flag that was absent is read as 0 and is stored back as an explicit 0.
        Prefs.clear()
        Prefs.putInt("LocationPermission", location)
        Prefs.putInt("StepPermission",step)
        onEvent(LoginContract.Event.OnLogoutPageEvent)
        navController.navigate(Screens.Login.route)
    }
}
