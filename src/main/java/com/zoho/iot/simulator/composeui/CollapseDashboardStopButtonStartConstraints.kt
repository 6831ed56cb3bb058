/*
 * Constraint block for an element placed after the stop button, centered vertically in the parent
 * and ending 12 dp from the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CollapseDashboardStopButtonStartConstraints(private val stopButtonBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.end.linkTo(constraints.parent.end, margin = 12.dp)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // Starting at the stop button's end keeps the two from overlapping; stopButtonBox must
        // come from the same ConstraintLayout.
        constraints.start.linkTo(stopButtonBox.end)
    }
}
