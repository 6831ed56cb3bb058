/*
 * Suspending callback that hides the given bottom sheet and returns once SheetState.hide
 * completes; the CoroutineScope argument it receives is ignored.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class CameraPageSheetHideLambda1 internal constructor(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    sheetState.hide()
  }
}
