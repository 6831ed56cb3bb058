/*
 * Clears the About flag from the login menu, which closes that view when invoked.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DropDownBoxLoginDismissAboutUs(
    private val isAboutUs: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAboutUs.value = false
    }
}
