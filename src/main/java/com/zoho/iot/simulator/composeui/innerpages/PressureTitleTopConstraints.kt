/*
 * Places an element 12 dp down from the parent's top and against its start edge; with no end link
 * it stays start-aligned.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PressureTitleTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top, margin = 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
