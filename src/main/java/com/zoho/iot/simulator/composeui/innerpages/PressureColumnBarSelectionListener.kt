/*
 * Ignores each selected column's label; calling it does nothing and returns Unit.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object PressureColumnBarSelectionListener : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
