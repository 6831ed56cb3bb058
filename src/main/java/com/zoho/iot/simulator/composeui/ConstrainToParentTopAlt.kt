/*
 * Constraint block that pins a composable to its parent's top edge and centres it horizontally
 * between the parent's start and end.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentTopAlt : (ConstrainScope) -> Unit {
    override operator fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
