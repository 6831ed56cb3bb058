/*
 * Constraint block for an element placed before the stop button, centered vertically in the parent
 * and starting 12 dp from the parent's start.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CollapseDashboardLinkToStopButtonEnd(private val stopButtonBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start, margin = 12.dp)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // Ending at the stop button's start keeps the two from overlapping; stopButtonBox must
        // come from the same ConstraintLayout.
        constraints.end.linkTo(stopButtonBox.start)
    }
}
