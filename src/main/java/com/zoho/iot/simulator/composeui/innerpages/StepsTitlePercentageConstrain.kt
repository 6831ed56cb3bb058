/*
 * Constraint block that places an element 4dp below a referenced title text and indents it 20dp
 * from that text's start edge. Its bottom is tied to the parent's bottom.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StepsTitlePercentageConstrain(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleText.bottom, 4.dp)
        scope.start.linkTo(titleText.start, 20.dp)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
