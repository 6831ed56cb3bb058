/*
 * Action that launches a coroutine on the given scope. The coroutine requests connection history,
 * marks the bottom sheet visible, and then expands the sheet, in that order.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ShowConnectionHistorySheet(
    private val scope: CoroutineScope,
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val sheetState: SheetState,
    private val isBottomSheetVisibleDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            onAction.invoke(DashBoardContract.Event.GetConnectionHistory)
            isBottomSheetVisibleDelegate.value = true
            // expand is a suspend call, so it needs the coroutine. invoke returns as soon as the
            // job is launched and does not wait for the sheet.
            sheetState.expand()
        }
    }
}
