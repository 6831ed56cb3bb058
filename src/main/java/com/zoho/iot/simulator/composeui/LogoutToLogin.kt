/*
 * Boolean callback that ignores its argument. It resets stored preferences but keeps the two
 * permission flags, sends the logout event, and then navigates to the login route.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.LoginContract

class LogoutToLogin(
        private val onEvent: (LoginContract.Event) -> Unit,
        private val navController: NavHostController
) : (Boolean) -> Unit{

    override fun invoke(Value : Boolean) {

        // Keep the permission flags across the prefs reset
        val location = Prefs.getInt("LocationPermission", 0)
        val step = Prefs.getInt("StepPermission", 0)
        // Clear must run after both reads and before the writes back; in any other order the
        // permission flags would be lost.
        Prefs.clear()
        Prefs.putInt("LocationPermission",location)
        Prefs.putInt("StepPermission",step)

        onEvent(LoginContract.Event.OnLogoutPageEvent)
        navController.navigate(Screens.Login.route)

    }
}
