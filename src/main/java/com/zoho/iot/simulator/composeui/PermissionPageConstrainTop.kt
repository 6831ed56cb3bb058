/*
 * Constraint block that anchors a child to the parent's top and centres it between the parent's
 * start and end.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

object PermissionPageConstrainTop : (ConstrainScope) -> Unit {
    override fun invoke(
        it: ConstrainScope
    ) {
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
    }


}
