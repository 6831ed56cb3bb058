/*
 * Singleton constraint block that anchors an element to the parent's bottom, and links both its
 * start and end to the parent so it is centered horizontally.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

public object PermissionLargePageBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 0.dp, 0.dp)
            start.linkTo(parent.start, 0.dp, 0.dp)
            end.linkTo(parent.end, 0.dp, 0.dp)
        }
    }
}
