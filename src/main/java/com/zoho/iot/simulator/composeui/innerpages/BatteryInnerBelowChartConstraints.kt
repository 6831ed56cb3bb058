/*
 * Constraint block that places an element directly under the given chart reference and stretches
 * its links between the parent's start and end edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BatteryInnerBelowChartConstraints(private val chartBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * There is no bottom link, so the height follows the content rather than the space that
     * remains.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(chartBox.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
