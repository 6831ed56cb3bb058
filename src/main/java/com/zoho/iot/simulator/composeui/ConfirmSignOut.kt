/*
 * Sign-out action that sets the shared dialog state to 3. It then asks the SDK to log out and
 * remove the current user, and passes a ConfigMainPageLogoutListener to handle success or failure.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.utils.isNetworkAvailable
import es.dmoral.toasty.Toasty

class ConfirmSignOut(
    private val showDialogDelegate: MutableState<Int>,
    private val onEvent: (LoginContract.Event) -> Unit,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        showDialogDelegate.value = 3
        // Without a network, only the error toast appears and no logout is attempted. With a
        // network but no current user, the let is skipped and nothing further happens.
        if (isNetworkAvailable(ZohoSimulator.applicationContext()))
            ZohoSimulator.sdk.getCurrentUser()?.let {
                ZohoSimulator.sdk.logoutAndRemove(
                    false, it,
                    ConfigMainPageLogoutListener(onEvent, navController)
                )
            }
        else Toasty.error(ZohoSimulator.applicationContext(), "No Internet").show()
    }
}
