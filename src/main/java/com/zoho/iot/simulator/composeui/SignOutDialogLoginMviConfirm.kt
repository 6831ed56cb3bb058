/*
 * Confirms a sign-out dialog by checking connectivity and nothing else. With a network it
 * dismisses with true and clears no data itself. Without one it shows the same no-network toast as
 * the other confirmations, and the dialog stays open.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.utils.isNetworkAvailable
import es.dmoral.toasty.Toasty

internal class SignOutDialogLoginMviConfirm(private val onDismiss: (Boolean) -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        if (isNetworkAvailable(ZohoSimulator.instance)) {
            onDismiss.invoke(true)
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
