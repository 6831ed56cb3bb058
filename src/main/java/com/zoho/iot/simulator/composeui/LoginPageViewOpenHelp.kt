/*
 * A no-argument callback that opens a fixed help article through an ACTION_VIEW intent, which
 * whatever app handles that web address can answer.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

internal class LoginPageViewOpenHelp(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        openHelpArticle()
    }

    private fun openHelpArticle() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/portal/en/kb/iot/devices/working-with-devices/articles/smartphone-as-a-device"))
        // The intent is started from the stored context with no options bundle and no extra flags.
        ContextCompat.startActivity(context, intent, null)
    }
}
