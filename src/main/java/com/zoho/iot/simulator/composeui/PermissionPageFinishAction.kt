/*
 * Callback that finishes the wrapped Activity when invoked, closing that screen.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity

internal class PermissionPageFinishAction(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
