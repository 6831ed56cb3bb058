/*
 * Decides what a login tap does, based on the network flag passed to invoke. When a network is
 * available it sends a login event carrying the stored context and activity. When there is none it
 * shows a toast and sends no event.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Context

import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.LoginContract

import es.dmoral.toasty.Toasty

internal class LoginPageViewLoginOrToast(
    private val onEvent: (LoginContract.Event) -> Unit,
    private val context: Context,
    private val activity: Activity
) : Function1<Boolean, Unit> {
    override fun invoke(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            onEvent.invoke(LoginContract.Event.LoginEvent(context, activity))
        } else {
            // The toast is built on the instance from ZohoSimulator.getInstance() rather than on
            // the stored context or activity.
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
}
