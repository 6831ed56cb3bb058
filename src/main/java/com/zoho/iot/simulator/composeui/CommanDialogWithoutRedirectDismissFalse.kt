/*
 * Callback that reports a dismissal by passing false to onDismiss.
 */
package com.zoho.iot.simulator.composeui

internal class CommanDialogWithoutRedirectDismissFalse(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override operator fun invoke() {
        onDismiss(false)
    }
}
