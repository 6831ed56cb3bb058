/*
 * Private callback that reports a dismissal by passing false to onDismiss.
 */
package com.zoho.iot.simulator.composeui

private class DeleteDialogPermissionDismissFalse(
    private val onDismiss: (Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onDismiss(false)
    }
}
