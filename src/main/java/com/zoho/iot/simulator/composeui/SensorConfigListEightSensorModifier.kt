/*
 * Links a composable's top and bottom to its parent's, which centres it vertically, and pins its
 * start edge 12 dp in from the parent's start.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SensorConfigListEightSensorModifier : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
