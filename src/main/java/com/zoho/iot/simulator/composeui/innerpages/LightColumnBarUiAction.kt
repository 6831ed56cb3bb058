/*
 * Supplies a string callback that ignores its argument and does nothing.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object LightColumnBarUiAction : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op action
    }
}
