/*
 * Constraint block that pins a child below the given tab reference and to the parent's start, end
 * and bottom edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AceleroBelowTabConstraints(
    private val tabBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(tabBox.bottom)
        prop.start.linkTo(prop.parent.start)
        prop.end.linkTo(prop.parent.end)
        prop.bottom.linkTo(prop.parent.bottom)
        // With fillToConstraints, the height spans exactly from the tab's bottom to the parent's
        // bottom, so the child takes all the remaining vertical space.
        prop.height = Dimension.fillToConstraints
    }
}
