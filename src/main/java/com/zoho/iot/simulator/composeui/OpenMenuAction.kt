/*
 * Sets clickMenu to true; MenuItemSelected sets it back to false.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val clickMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickMenu.value = true
    }
}
