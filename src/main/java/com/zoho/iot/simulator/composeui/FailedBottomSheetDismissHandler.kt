/*
 * Dismiss callback that ignores the Boolean it receives and always calls onDismiss.
 */
package com.zoho.iot.simulator.composeui

private class FailedBottomSheetDismissHandler(
    private val onDismiss: () -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onDismiss()
    }
}
