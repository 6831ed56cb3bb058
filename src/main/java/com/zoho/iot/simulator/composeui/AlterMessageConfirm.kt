/*
 * Wraps a Boolean callback as a no-argument action that always passes true.
 */
package com.zoho.iot.simulator.composeui

internal class AlterMessageConfirm(private val onclick: (Boolean) -> Unit):() -> Unit {
    override fun invoke() {
        onclick.invoke(true)
    }
}
