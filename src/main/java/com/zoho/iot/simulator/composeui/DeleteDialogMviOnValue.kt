/*
 * Adapter that forwards each invocation unchanged to the wrapped onValue callback.
 */
package com.zoho.iot.simulator.composeui

internal class DeleteDialogMviOnValue(private val onValue: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onValue()
    }
}
