/*
 * Constraint block that anchors an element below the given tab reference and links it to the
 * parent's start, end and bottom.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LightInnerBelowTabConstraints(
    val tabBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tabBox.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        // With fillToConstraints, the height spans the gap between tabBox's bottom and the
        // parent's bottom instead of wrapping the content.
        scope.height = Dimension.fillToConstraints
    }
}
