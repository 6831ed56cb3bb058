/*
 * Constraint block that puts an element below the tab reference passed in and links its start, end
 * and bottom to the parent.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GyroInnerBelowTabConstraints(
    private val tabBox: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tabBox.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        // Both vertical edges are linked, so the height stretches across the whole gap from the
        // tab's bottom to the parent's bottom.
        scope.height = Dimension.fillToConstraints
    }
}
