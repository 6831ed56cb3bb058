/*
 * Constraint block that aligns an element to the parent's end with a 24 dp margin. Linking both
 * top and bottom centers it vertically.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BatteryTitleBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 24.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
