/*
 * Places the toggle by linking its top and bottom to the parent's, which centres it vertically,
 * with its end 12 dp inside the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SensorConfigListfiveToggleModifier : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 12.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
