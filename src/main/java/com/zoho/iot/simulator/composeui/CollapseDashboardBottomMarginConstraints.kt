/*
 * Pins an element to all four parent edges as a reusable ConstraintLayout block, leaving a 16 dp
 * gap between its bottom and the parent's bottom.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CollapseDashboardBottomMarginConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.bottom.linkTo(constraints.parent.bottom, margin = 16.dp)
        constraints.end.linkTo(constraints.parent.end)
    }
}
