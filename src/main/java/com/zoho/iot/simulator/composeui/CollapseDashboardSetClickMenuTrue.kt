/*
 * Sets the shared clickMenu state to true on each invocation, so composables reading it recompose.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

class CollapseDashboardSetClickMenuTrue(private val clickMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        clickMenu.value = true
    }
}
