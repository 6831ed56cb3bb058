/*
 * Constraint block that places a child 12 dp below the parent's top edge, with its start and end
 * linked to the parent's sides.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AceleroTopMarginConstraints : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(prop.parent.top, margin = 12.dp)
        prop.start.linkTo(prop.parent.start)
        prop.end.linkTo(prop.parent.end)
    }
}
