/*
 * Constraint block that stretches an element from a referenced tab's bottom down to the parent's
 * bottom, linked to the parent on both sides.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class StepsInnerConstrainBelowTab(
    private val tabBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tabBox.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        // Without fillToConstraints the height would wrap content and not fill the gap between the
        // top and bottom links.
        scope.height = Dimension.fillToConstraints
    }
}
