/*
 * Starts the stored intent's activity from the given context when invoked, with no options bundle.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

internal class DropDownBoxLaunchIntent(
    private val context: Context,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        ContextCompat.startActivity(context, intent, null)
    }
}
