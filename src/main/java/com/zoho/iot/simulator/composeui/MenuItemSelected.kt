/*
 * Called with a menu choice, it closes the menu by clearing clickMenu and stores the chosen value
 * in showDialog.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class MenuItemSelected(
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>
) : (Boolean, Int) -> Unit {
    override fun invoke(it: Boolean, value: Int) {
        clickMenu.value = false
        showDialog.value = value
    }
}
