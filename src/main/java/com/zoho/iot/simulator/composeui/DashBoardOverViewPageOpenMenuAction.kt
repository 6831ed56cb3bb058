/*
 * Callback that opens the menu by setting the shared menu flag to true.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class DashBoardOverViewPageOpenMenuAction(
    private val clickMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickMenu.value = true
    }
}
