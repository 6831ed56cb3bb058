/*
 * Constraint block that pins a child to the parent's bottom edge and centres it between the
 * parent's start and end.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

object PermissionPageConstrainBottom : (ConstrainScope) -> Unit {
    override fun invoke(
        it: ConstrainScope
    ) {
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }


}
