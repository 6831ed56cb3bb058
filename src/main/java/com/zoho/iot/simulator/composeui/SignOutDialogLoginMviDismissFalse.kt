/*
 * Wraps a dismiss callback so that a no-argument click always reports false.
 */
package com.zoho.iot.simulator.composeui

internal class SignOutDialogLoginMviDismissFalse(private val onDismiss: (Boolean) -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        onDismiss.invoke(false)
    }
}
