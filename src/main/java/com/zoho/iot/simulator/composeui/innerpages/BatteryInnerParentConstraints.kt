/*
 * Constraint block that pins an element to the parent's top and links it to both side edges,
 * leaving the bottom free.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

object BatteryInnerParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
