/*
 * Constraint block that links an element's top and bottom to the parent, which centers it
 * vertically. Its end sits 24dp inside the parent's end edge.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object StepsTitleBoxConstrain : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end, 24.dp)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
