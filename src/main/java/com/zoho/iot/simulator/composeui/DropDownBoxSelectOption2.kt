/*
 * Calls onchange with false and option index 2 when invoked.
 */
package com.zoho.iot.simulator.composeui

internal class DropDownBoxSelectOption2(
    private val onchange: (Boolean, Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onchange(false, 2)
    }
}
