/*
 * Constraint block for an item placed between the parent's start, with a 12 dp margin, and the
 * start of the reference given at construction. Its top and bottom link to the parent, so it is
 * centred vertically.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DashBoardOverViewPageStopButtonConstraints(private val stopButtonBox: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Top constraints.
        scope.top.linkTo(anchor = scope.parent.top)

        // Start constraints.
        scope.start.linkTo(anchor = scope.parent.start, margin = 12.dp)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        // The end anchors to the stored reference, not the parent, so this item ends where that
        // reference starts.
        scope.end.linkTo(anchor = stopButtonBox.start)
    }
}
