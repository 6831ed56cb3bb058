/*
 * Wraps the OAuth sign-in trigger as a Boolean function object. When told the device is connected,
 * it asks the view model to start OAuth login with the given context and activity; otherwise it
 * shows a custom toast.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Context
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.viewmodel.LoginViewModel
import es.dmoral.toasty.Toasty

internal class OauthLoginCallback(private val mainViewModel: LoginViewModel, private val context : Context, private val activity: Activity) :
    (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            mainViewModel.callOauthLogin(context, activity)
        } else {
            // The toast uses the application instance, a no-network icon tinted with the primary
            // colour, and a duration argument of 2000.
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
