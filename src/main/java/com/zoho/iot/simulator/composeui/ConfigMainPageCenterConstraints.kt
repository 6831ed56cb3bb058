/*
 * Constrains a composable to its parent's top edge and centers it horizontally between the
 * parent's start and end edges.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConfigMainPageCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
