/*
 * Stateless singleton constraint block that pins an element to the parent's top-end corner with no
 * margins.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

public object ConfigDialogParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 0.dp, 0.dp)
            end.linkTo(parent.end, 0.dp, 0.dp)
        }
    }
}
