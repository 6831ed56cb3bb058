/*
 * Constraint block that places a layout child directly under the given chart reference and links
 * its start and end to the parent's edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AceleroBelowChartConstraints(
    private val chartBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(chartBox.bottom)
        prop.start.linkTo(prop.parent.start)
        prop.end.linkTo(prop.parent.end)
    }
}
