/*
 * Each invocation calls onDismiss with false, signalling a non-confirming dismissal.
 */
package com.zoho.iot.simulator.composeui

internal class CommanDialogOneDismissFalse(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override operator fun invoke() {
        onDismiss(false)
    }
}
