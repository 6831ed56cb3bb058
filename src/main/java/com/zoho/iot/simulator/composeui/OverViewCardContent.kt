/*
 * Turns the overview MVI UI into column-scoped composable content that callers can pass to a card.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event
import kotlinx.coroutines.CoroutineScope

/**
 * `OverViewMviUi` gets a `VisibilityLauncher`, so its visibility changes are set inside a
 * coroutine launched in `scope`, not written to `visible` right away.
 */
internal fun OverViewCardContent(
    dashBoardUiState: DashBoardUiState,
    onAction: (Event) -> Unit,
    scope: CoroutineScope,
    visible: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    OverViewMviUi(
        dashBoardUiState,
        onAction,
        VisibilityLauncher(scope, visible)
    )
}
