/*
 * Constraint block that places an element directly under a referenced chart box. Linking both
 * start and end to the parent centers it horizontally.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StepsInnerConstrainBelowChart(
    private val chartBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(chartBox.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
