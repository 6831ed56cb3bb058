/*
 * Links a composable's top and bottom to its parent's, which centres it vertically, and pins its
 * end edge 12 dp in from the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SensorConfigListFourToggleModifier : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
