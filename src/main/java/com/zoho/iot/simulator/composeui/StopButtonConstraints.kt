/*
 * Constraint block placing an element between the end of the given stop-button box and the
 * parent's end, inset 12 dp.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StopButtonConstraints(private val stopButtonBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        // Linking both top and bottom to the parent centres a shorter element vertically.
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.end.linkTo(constraints.parent.end, margin = 12.dp)
        constraints.start.linkTo(stopButtonBox.end)
    }
}
