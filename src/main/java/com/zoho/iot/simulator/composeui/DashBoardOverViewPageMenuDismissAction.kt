/*
 * Menu-dismiss callback that clears the menu flag and stores the given dialog id in the dialog
 * selector; its Boolean argument is unused.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DashBoardOverViewPageMenuDismissAction(
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>
) : (Boolean, Int) -> Unit {
    override fun invoke(value: Boolean, dialogId: Int) {
        clickMenu.value = false
        showDialog.value = dialogId
    }
}
