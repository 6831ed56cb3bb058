/*
 * Constraint block that places an element 12dp below the parent's top at the parent's start edge.
 * Its end is left unconstrained.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object StepsTitleTopConstrain : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 12.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
