/*
 * ConstraintLayout rule, passed as a function value, that places an element against its parent's
 * end edge.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ListOneToggleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(listOneToggleConstraints: ConstrainScope) {
        listOneToggleConstraints.run {
            // Top and bottom both link to the parent, so the element is centred vertically, inset
            // 12dp from end.
            top.linkTo(parent.top)
            end.linkTo(parent.end, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
