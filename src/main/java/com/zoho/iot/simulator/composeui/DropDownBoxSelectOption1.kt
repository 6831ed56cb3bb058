/*
 * Calls onchange with false and option index 1 when invoked.
 */
package com.zoho.iot.simulator.composeui

internal class DropDownBoxSelectOption1(
    private val onchange: (Boolean, Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onchange(false, 1)
    }
}
