/*
 * Builds a WebView that renders a fixed HTML string, for use wherever a Context-to-view function
 * is expected.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ScannerViewHtmlWebView(
    private val htmlContent: String
) : Function1<Context, WebView> {
    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        // Fully transparent ARGB color, so whatever lies behind the view shows through.
        webView.setBackgroundColor(0x00000000)
        // A plain WebViewClient keeps navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.loadData(htmlContent, "text/html", "UTF-8")
        webView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null)
        return webView
    }
}
