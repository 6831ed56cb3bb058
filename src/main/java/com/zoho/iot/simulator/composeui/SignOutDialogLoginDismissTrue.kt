/*
 * Wraps a dismiss callback so that a no-argument click always reports true.
 */
package com.zoho.iot.simulator.composeui

internal class SignOutDialogLoginDismissTrue(private val onDismiss: (Boolean) -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        onDismiss.invoke(true)
    }
}
