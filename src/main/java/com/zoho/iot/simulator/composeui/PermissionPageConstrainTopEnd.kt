/*
 * Constraint block that anchors a child near the parent's top-end corner, 24 dp in from the end
 * and 12 dp down from the top.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PermissionPageConstrainTopEnd : (ConstrainScope) -> Unit {
    override fun invoke(
        it: ConstrainScope
    ) {
        it.end.linkTo(it.parent.end, margin = 24.dp)
        it.top.linkTo(it.parent.top, margin = 12.dp)
    }
}
