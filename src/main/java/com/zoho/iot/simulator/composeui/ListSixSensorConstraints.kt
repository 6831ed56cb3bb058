/*
 * Constraint block, used as a function value, that puts an element on the parent's start side.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ListSixSensorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(listSixSensorConstraints: ConstrainScope) {
        listSixSensorConstraints.run {
            // With top and bottom tied to the parent the element sits vertically centred, 12dp in
            // from start.
            top.linkTo(parent.top)
            start.linkTo(parent.start, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
