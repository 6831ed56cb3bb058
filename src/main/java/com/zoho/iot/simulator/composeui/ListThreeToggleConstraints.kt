/*
 * ConstraintLayout scope function that keeps an element at the parent's end edge.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ListThreeToggleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(listThreeToggleConstraints: ConstrainScope) {
        listThreeToggleConstraints.run {
            // Opposing top and bottom links to the parent centre it vertically; end keeps a 12dp
            // margin.
            top.linkTo(parent.top)
            end.linkTo(parent.end, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
