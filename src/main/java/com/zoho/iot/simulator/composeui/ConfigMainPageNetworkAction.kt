/*
 * Requests device credentials if the activity has a network connection, and otherwise shows an
 * error toast; the Boolean argument is ignored.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Context

import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.isNetworkAvailable

import es.dmoral.toasty.Toasty

internal class ConfigMainPageNetworkAction(
    private val activity: Activity,
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // When offline, takeIf gives null, which leads to the toast; when online, onAction returns
        // non-null Unit, so the toast is skipped.
        activity.isNetworkAvailable().takeIf { it }
            ?.let { onAction(DashBoardContract.Event.DeviceCredentials) }
            ?: Toasty.error(context, "No Internet").show()
    }
}
