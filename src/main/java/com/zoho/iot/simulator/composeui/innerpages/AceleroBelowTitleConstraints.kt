/*
 * Constraint block that places a child directly beneath the given title reference, with its start
 * and end linked to the parent's edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AceleroBelowTitleConstraints(
    private val titleBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(titleBox.bottom)
        prop.start.linkTo(prop.parent.start)
        prop.end.linkTo(prop.parent.end)
    }
}
