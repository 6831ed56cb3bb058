/*
 * Constraint block that centers an element vertically in its parent and anchors its end 24 dp
 * inside the parent's end, leaving its start unconstrained.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CollapseDashboardEndMarginConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.end.linkTo(constraints.parent.end, margin = 24.dp)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
