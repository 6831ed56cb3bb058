/*
 * Each invocation returns a new bottom-sheet visibility state that starts hidden.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConfigMainPageIsBottomSheetVisible : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
