/*
 * Each invocation calls onDismiss with true, signalling a confirming dismissal.
 */
package com.zoho.iot.simulator.composeui

internal class CommanDialogTwoDismissTrue(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override operator fun invoke() {
        onDismiss(true)
    }
}
