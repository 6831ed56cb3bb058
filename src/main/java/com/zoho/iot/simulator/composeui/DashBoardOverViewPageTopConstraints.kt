/*
 * Constraint block linking top, start and end to the parent with no margins. Bottom stays free, so
 * the item sits at the top, centred horizontally.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object DashBoardOverViewPageTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Top constraints.
        scope.top.linkTo(anchor = scope.parent.top)

        // Start constraints.
        scope.start.linkTo(anchor = scope.parent.start)
        // End constraints.
        scope.end.linkTo(anchor = scope.parent.end)
    }
}
