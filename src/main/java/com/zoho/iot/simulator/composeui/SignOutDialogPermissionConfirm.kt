/*
 * Confirms sign-out from the permission screen. With a network it clears the ConfigViewModel data
 * and calls callOauthLogout with the nav controller. Without a network it shows a no-network
 * toast. Unlike SignOutDialogConfirm, it leaves preferences untouched.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.ConfigViewModel
import es.dmoral.toasty.Toasty

internal class SignOutDialogPermissionConfirm(
    private val mainViewModel: ConfigViewModel,
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        if (isNetworkAvailable(ZohoSimulator.instance)) {
            mainViewModel.clearAllData()
            callOauthLogout(navController)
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
