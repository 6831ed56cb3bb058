/*
 * Closes the dialog by clearing the shared show flag, whatever Boolean value it is passed.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class SensorConfigPageDismissDialog(private val isShowDialogDelegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isDismissed: Boolean) {
        isShowDialogDelegate.value = false
    }
}
