/*
 * Places the toggle 8dp in from the parent's end, vertically centered by linking top and bottom to
 * the parent.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ToggleModifier:(ConstrainScope)->Unit{
    override fun invoke(ref:ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.end.linkTo(ref.parent.end,margin = 8.dp)
        ref.bottom.linkTo(ref.parent.bottom)
    }
}
