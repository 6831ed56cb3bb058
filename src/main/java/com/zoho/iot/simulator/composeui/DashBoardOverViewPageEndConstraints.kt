/*
 * Constraint block linking top and bottom to the parent and end to the parent's end with a 24 dp
 * margin; start stays unconstrained.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DashBoardOverViewPageEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Top constraints.
        scope.top.linkTo(anchor = scope.parent.top)

        // End constraints.
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = 24.dp
        )

        // With both top and bottom linked, the item is centred vertically in the parent.
        scope.bottom.linkTo(anchor = scope.parent.bottom)
    }
}
