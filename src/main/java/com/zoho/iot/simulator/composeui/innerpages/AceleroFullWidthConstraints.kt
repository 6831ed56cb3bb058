/*
 * Constraint block that anchors a child to the parent's top and links its start and end to the
 * parent's edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

internal object AceleroFullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(prop.parent.top)
        prop.start.linkTo(prop.parent.start)
        prop.end.linkTo(prop.parent.end)
    }
}
