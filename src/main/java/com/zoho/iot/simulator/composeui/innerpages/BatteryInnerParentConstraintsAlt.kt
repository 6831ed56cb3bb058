/*
 * Uses the same links as BatteryInnerParentConstraints: the top goes to the parent's top, start
 * and end go to the parent's edges, and there is no bottom constraint.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

object BatteryInnerParentConstraintsAlt : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
