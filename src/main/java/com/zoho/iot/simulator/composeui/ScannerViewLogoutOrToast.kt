/*
 * Handles the answer to a logout confirmation. The answer is saved under the isScannerPageShow
 * preference. A confirmed answer then sends the logout event when a network is available, or shows
 * a toast when there is none. Whatever the answer, the dialog state is then set to 3.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.utils.isNetworkAvailable

import es.dmoral.toasty.Toasty

internal class ScannerViewLogoutOrToast(
    private val onEvent: (LoginContract.Event) -> Unit,
    private val showDialogDelegate: MutableState<Int>
) : Function1<Boolean, Unit> {
    override fun invoke(isConfirmed: Boolean) {
        // This runs before any check, so a false answer is also stored.
        Prefs.putBoolean("isScannerPageShow", isConfirmed)
        if (isConfirmed) {
            if (isNetworkAvailable(ZohoSimulator.getInstance())) {
                onEvent.invoke(LoginContract.Event.onLogoutEvent)
            } else {
                Toasty.custom(
                    ZohoSimulator.getInstance(),
                    "No InterNet",
                    R.drawable.no_network,
                    R.color.colorPrimary,
                    2000,
                    true,
                    true
                ).show()
            }
        }
        // Reached on every path, after any event or toast.
        showDialogDelegate.value = 3
    }
}
