/*
 * Confirms sign-out from the login-side dialog. With a network it sets the scanner-page flag to
 * false, clears the LoginViewModel data and the preferences, and keeps only the two permission
 * counters. It then calls callOauthLogoutLogin with a callback that dismisses the dialog. Without
 * a network it shows a no-network toast.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.LoginViewModel
import es.dmoral.toasty.Toasty

internal class SignOutDialogLoginConfirm(
    private val mainViewModel: LoginViewModel,
    private val navController: NavHostController,
    private val onDismiss: (Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        if (isNetworkAvailable(ZohoSimulator.instance)) {

            Prefs.putBoolean("isScannerPageShow", false)
            mainViewModel.clearAllData()
            // The permission counters are saved before Prefs.clear() and restored after it, and no
            // other entry is restored.
            val l = Prefs.getInt("LocationPermission", 0)
            val s = Prefs.getInt("StepPermission", 0)
            Prefs.clear()
            Prefs.putInt("LocationPermission", l)
            Prefs.putInt("StepPermission", s)
            // The logout passes back a Boolean that is ignored, because SignOutDialogLoginCallback
            // always dismisses with false.
            callOauthLogoutLogin(navController, SignOutDialogLoginCallback(onDismiss))
        } else {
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
