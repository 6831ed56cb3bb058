/*
 * Wraps `PayLoadUiMvi` in a column-scoped composable lambda built from the current dashboard
 * state, for use as a card's content.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState

internal fun PayLoadCardContent(
    dashBoardUiState: DashBoardUiState
): @Composable ColumnScope.() -> Unit = {
    PayLoadUiMvi(dashBoardUiState)
}
