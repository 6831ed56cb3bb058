/*
 * Update step that leaves the web view unchanged after it is created.
 */
package com.zoho.iot.simulator.composeui

import android.webkit.WebView

internal object NoOpWebViewUpdate : (WebView) -> Unit {
    override fun invoke(view: WebView) {
    }
}
