package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ScannerViewDialogCallback(
    private val clickMenuDelegate: MutableState<Boolean>,
    private val showDialogDelegate: MutableState<Int>
) : Function2<Boolean, Int, Unit> {
    override fun invoke(clickMenu: Boolean, showDialog: Int) {
        // The menu is always closed, whatever flag is passed in
        clickMenuDelegate.value = false
        // The dialog state takes the passed value as is, with no range check.
        showDialogDelegate.value = showDialog
    }
}
