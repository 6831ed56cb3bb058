/*
 * Singleton constraint block that places an element in the parent's top-end corner, inset 24.dp
 * from the end and 12.dp from the top.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

public object PermissionLargePageInsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, 24.dp, 0.dp)
            top.linkTo(parent.top, 12.dp, 0.dp)
        }
    }
}
