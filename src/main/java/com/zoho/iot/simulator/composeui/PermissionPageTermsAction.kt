/*
 * Callback that starts an ACTION_VIEW intent for a fixed terms-page web address, so whichever
 * installed app handles that link opens it.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

class PermissionPageTermsAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/terms.html?zredirect=f"))
        ContextCompat.startActivity(context, intent, null)
    }
}
