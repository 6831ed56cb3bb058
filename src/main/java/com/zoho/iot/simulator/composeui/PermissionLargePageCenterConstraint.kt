/*
 * Singleton constraint block that anchors an element to the parent's top, and links both its start
 * and end to the parent so it is centered horizontally.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

public object PermissionLargePageCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, 0.dp, 0.dp)
            top.linkTo(parent.top, 0.dp, 0.dp)
            start.linkTo(parent.start, 0.dp, 0.dp)
        }
    }
}
