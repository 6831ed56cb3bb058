/*
 * Constraint block for ConstraintLayout that links all four edges of the constrained item to its
 * parent, centring it both ways.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

object CommonWidgetTimerMviCircularModifier : (ConstrainScope) -> Unit {
    override fun invoke(profileAndMviCircular: ConstrainScope){
        with(profileAndMviCircular){
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
