/*
 * Constraint block that pins an element to the parent's top with no gap and centers it
 * horizontally.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

private object StepsInnerConstrainFill : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
