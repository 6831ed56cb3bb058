/*
 * Action that sets the shared stop-action state to true each time it is invoked.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class SetStopActionTrue(private val isStopAction: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isStopAction.value = true
    }
}
