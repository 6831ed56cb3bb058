/*
 * Clears the shared About flag, which closes that view when invoked.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DropDownBoxDismissAboutUs(
    private val isAboutUs: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAboutUs.value = false
    }
}
