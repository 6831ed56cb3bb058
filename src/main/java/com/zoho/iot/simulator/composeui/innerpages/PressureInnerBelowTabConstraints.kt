/*
 * Pins an element below the tab box and to the parent's start, end and bottom edges, so it takes
 * up the space left under the tabs.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PressureInnerBelowTabConstraints(
    private val tabBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = tabBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Height spans from the tab's bottom to the parent's bottom; without this the element
        // keeps its content height and is centered in that gap.
        constrainAs.height = Dimension.fillToConstraints
    }
}
