/*
 * Switches the About alert to its license web view by setting the flag and the matching title
 * together.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class AboutAlertLicensesAction(
    private val isWebView: MutableState<Boolean>,
    private val titleValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        isWebView.value = true
        titleValue.value = "Open Source Licenses"
    }
}
