/*
 * Constraint block that links top and bottom to the parent, which centers the element vertically,
 * and sets its end 24 dp in from the parent's end.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object LightTitleBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end, margin = 24.dp)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
