/*
 * Constraint block that centers an element vertically and places its start 24 dp in from the
 * parent's start, mirroring the 24 dp end-margin block.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CollapseDashboardTopTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start, margin = 24.dp)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
