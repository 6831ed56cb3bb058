/*
 * Calls onchange with false and option index 0 when invoked.
 */
package com.zoho.iot.simulator.composeui

internal class DropDownBoxPermissionSelectOption0(
    private val onchange: (Boolean, Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onchange(false, 0)
    }
}
