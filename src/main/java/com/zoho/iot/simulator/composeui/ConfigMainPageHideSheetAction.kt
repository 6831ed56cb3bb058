/*
 * Hides a Material3 bottom sheet by launching the suspending hide in the given scope, then clears
 * the visibility flag once that coroutine completes.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ConfigMainPageHideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val isBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The completion handler runs on normal completion, cancellation or failure, so the
        // visibility flag is always cleared after the hide attempt ends.
        scope.launch { sheetState.hide() }
            .invokeOnCompletion(ConfigMainPageSheetHideFailureAction(isBottomSheetVisible))
    }
}
