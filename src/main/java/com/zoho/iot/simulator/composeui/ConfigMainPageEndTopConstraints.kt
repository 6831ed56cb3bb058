/*
 * Anchors a composable to its parent's top-end corner, inset 24dp from the end edge and 12dp from
 * the top.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConfigMainPageEndTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 24.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
    }
}
