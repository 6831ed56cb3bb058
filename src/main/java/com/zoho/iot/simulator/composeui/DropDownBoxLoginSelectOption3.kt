/*
 * Calls onchange with false and option index 3 when invoked.
 */
package com.zoho.iot.simulator.composeui

internal class DropDownBoxLoginSelectOption3(
    private val onchange: (Boolean, Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onchange(false, 3)
    }
}
