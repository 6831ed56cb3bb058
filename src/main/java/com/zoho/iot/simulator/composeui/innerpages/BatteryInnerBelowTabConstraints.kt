/*
 * Constraint block that fills the area from the bottom of the given tab reference down to the
 * parent's bottom, across the parent's full width.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BatteryInnerBelowTabConstraints(private val tabBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(tabBox.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sets the height to the gap between the tab's bottom and the
            // parent's bottom. Without it, the element keeps its measured height and is centered
            // within that gap.
            height = Dimension.fillToConstraints
        }
    }
}
