/*
 * Finishes the activity it holds each time it is invoked.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity

internal class ConfigMainPageFinishAction(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
