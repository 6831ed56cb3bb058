/*
 * Sets the shared menu flag to true; ConfigMainPageMenuSelectAction sets it back to false.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ConfigMainPageOpenMenuAction(
    private val clickMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickMenu.value = true
    }
}
