/*
 * Two-argument callback that clears clickMenu and stores the given Int in showDialog, ignoring the
 * Boolean flag entirely.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

class CollapseDashboardSetClickMenuFalseAndShowDialog(
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>
) : (Boolean, Int) -> Unit {
    override fun invoke(flag: Boolean, value: Int) {
        clickMenu.value = false
        showDialog.value = value
    }
}
