/*
 * Adapts a logout result callback to the dialog dismiss: it ignores the result and always reports
 * false.
 */
package com.zoho.iot.simulator.composeui

internal class SignOutDialogLoginCallback(private val onDismiss: (Boolean) -> Unit) :
    (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        onDismiss.invoke(false)
    }
}
