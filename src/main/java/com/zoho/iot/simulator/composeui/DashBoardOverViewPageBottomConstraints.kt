/*
 * Stateless constraint block that links all four edges of a composable to the parent's matching
 * edges, with a 16 dp margin only at the bottom. Opposing edges linked on both axes centre the
 * item between them.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DashBoardOverViewPageBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Top constraints.
        scope.top.linkTo(anchor = scope.parent.top)

        // Start constraints.
        scope.start.linkTo(anchor = scope.parent.start)

        // Bottom constraints.
        scope.bottom.linkTo(
            anchor = scope.parent.bottom,
            margin = 16.dp
        )

        // End constraints.
        scope.end.linkTo(anchor = scope.parent.end)
    }
}
