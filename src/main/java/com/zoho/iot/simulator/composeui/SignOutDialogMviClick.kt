/*
 * Forwards a click unchanged to the wrapped handler.
 */
package com.zoho.iot.simulator.composeui

internal class SignOutDialogMviClick(private val onClick: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        onClick.invoke()
    }
}
