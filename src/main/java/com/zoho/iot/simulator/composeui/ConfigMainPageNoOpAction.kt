/*
 * Supplies an action that does nothing when invoked.
 */
package com.zoho.iot.simulator.composeui

internal object ConfigMainPageNoOpAction : () -> Unit {
    override fun invoke() {}
}
