/*
 * ConstraintLayout rule, passed as a function value, that places an element against its parent's
 * start edge.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ListOneSensorConstraints : (ConstrainScope) -> Unit {

    override fun invoke(listOneSensorConstraints: ConstrainScope) {
        listOneSensorConstraints.run {
            // Top and bottom both link to the parent, so the element is centred vertically, inset
            // 12dp from start.
            top.linkTo(parent.top)
            start.linkTo(parent.start, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
