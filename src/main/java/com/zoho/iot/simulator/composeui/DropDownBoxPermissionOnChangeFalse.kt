/*
 * Adapts a (Boolean, Int) callback into a no-argument action that always passes false and 1.
 */
package com.zoho.iot.simulator.composeui

internal class DropDownBoxPermissionOnChangeFalse(
    private val onchange: (Boolean, Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onchange(false, 1)
    }
}
