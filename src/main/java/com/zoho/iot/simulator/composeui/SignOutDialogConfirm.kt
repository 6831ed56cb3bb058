/*
 * Confirms sign-out. With a network it clears the MainViewModel data and all preferences, keeping
 * the two permission counters and the first-install marker, then calls callOauthLogout with the
 * nav controller. Without a network it only shows a no-network toast and changes nothing.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.MainViewModel
import es.dmoral.toasty.Toasty

internal class SignOutDialogConfirm(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        if (isNetworkAvailable(ZohoSimulator.instance)) {
            mainViewModel.clearAllData()
            // Both counters are read before Prefs.clear() and written back after it, so they
            // survive sign-out, and a missing entry comes back as 0.
            val l = Prefs.getInt("LocationPermission", 0)
            val s = Prefs.getInt("StepPermission", 0)
            Prefs.clear()
            Prefs.putInt("LocationPermission", l)
            Prefs.putInt("StepPermission", s)
            // This is set again after clearing so that the first-install marker is kept.
            Prefs.putString("is_app_install_first_time", "is_app_install_first_time")
            callOauthLogout(navController)
        } else {
            // The toast lasts 2000 ms, and the dialog is not dismissed here.
            Toasty.custom(
                ZohoSimulator.instance,
                "No InterNet",
                R.drawable.no_network,
                R.color.colorPrimary,
                2000,
                true,
                true
            ).show()
        }
    }
}
