/*
 * Like the first launcher, but holds a second intent and starts its activity from the context with
 * no options.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

internal class DropDownBoxLaunchIntent2(
    private val context: Context,
    private val intent2: Intent
) : () -> Unit {
    override fun invoke() {
        ContextCompat.startActivity(context, intent2, null)
    }
}
