/*
 * Completion handler that sets the bottom-sheet visibility flag to false whatever the cause,
 * including null on normal completion.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ConfigMainPageSheetHideFailureAction(
    private val isBottomSheetVisible: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isBottomSheetVisible.value = false
    }
}
