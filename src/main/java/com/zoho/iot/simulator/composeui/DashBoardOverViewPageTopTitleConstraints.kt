/*
 * Constraint block that links top and bottom to the parent and start to the parent's start with an
 * 8 dp margin; end stays unconstrained.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DashBoardOverViewPageTopTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Top constraints.
        scope.top.linkTo(anchor = scope.parent.top)

        // Start constraints.
        scope.start.linkTo(
            anchor = scope.parent.start,
            margin = 8.dp
        )
        // Linking bottom as well as top centres the title vertically.
        scope.bottom.linkTo(anchor = scope.parent.bottom)
    }
}
