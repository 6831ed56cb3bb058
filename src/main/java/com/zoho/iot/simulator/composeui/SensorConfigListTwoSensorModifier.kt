/*
 * Places the sensor label by linking its top and bottom to the parent's, which centres it
 * vertically, with its start 12 dp inside the parent's start.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SensorConfigListTwoSensorModifier : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 12.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
