/*
 * Each call stores 3 in the shared showDialog state, the same value every ShowDialog callback here
 * sets.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

class CollapseDashboardShowDialogThird(private val showDialog: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        showDialog.value = 3
    }
}
