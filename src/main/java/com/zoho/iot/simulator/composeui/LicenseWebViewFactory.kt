/*
 * Builds a transparent web view that loads the bundled license HTML from the app's assets.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient

internal object LicenseWebViewFactory : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView {
        return WebView(ctx).apply {
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps page links loading inside this view.
            webViewClient = WebViewClient()
            loadUrl("file:///android_asset/license.html")
        }
    }
}
