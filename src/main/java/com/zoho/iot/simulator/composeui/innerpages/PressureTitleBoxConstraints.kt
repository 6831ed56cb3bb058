/*
 * Pins an element 24 dp in from the parent's end and centers it vertically between the parent's
 * top and bottom; with no start link it hugs the end edge.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PressureTitleBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end, margin = 24.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
