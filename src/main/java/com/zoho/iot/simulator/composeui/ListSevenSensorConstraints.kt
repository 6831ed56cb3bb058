/*
 * Function value for a ConstraintLayout element that anchors it to the parent's start side.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ListSevenSensorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(listSevenSensorConstraints: ConstrainScope) {
        listSevenSensorConstraints.run {
            // Linking both top and bottom to the parent centres the element vertically; the start
            // gap is 12dp.
            top.linkTo(parent.top)
            start.linkTo(parent.start, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
