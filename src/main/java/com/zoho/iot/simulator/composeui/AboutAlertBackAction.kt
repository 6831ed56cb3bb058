/*
 * Back handling for the About alert leaves the license web view and restores the About title, or
 * dismisses the alert when no web view shows.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class AboutAlertBackAction(
    private val onDismiss: () -> Unit,
    private val isWebView: MutableState<Boolean>,
    private val titleValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (isWebView.value) {
            titleValue.value = "About"
            isWebView.value = false
        } else {
            onDismiss()
        }
    }
}
