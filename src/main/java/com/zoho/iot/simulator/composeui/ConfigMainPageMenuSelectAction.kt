/*
 * Closes the menu and stores the chosen dialog number in the shared dialog state; the selected
 * flag is ignored.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ConfigMainPageMenuSelectAction(
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>
) : (Boolean, Int) -> Unit {
    override fun invoke(selected: Boolean, dialog: Int) {
        clickMenu.value = false
        showDialog.value = dialog
    }
}
