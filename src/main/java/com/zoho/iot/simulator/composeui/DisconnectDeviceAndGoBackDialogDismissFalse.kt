/*
 * Private callback that forwards each dismissal to onDismiss with the value false.
 */
package com.zoho.iot.simulator.composeui

private class DisconnectDeviceAndGoBackDialogDismissFalse(
    private val onDismiss: (Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onDismiss(false)
    }
}
