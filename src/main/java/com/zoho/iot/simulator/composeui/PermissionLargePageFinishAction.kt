package com.zoho.iot.simulator.composeui

import android.app.Activity

/**
 * No-argument action that finishes the held Activity when invoked.
 */
public class PermissionLargePageFinishAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
