/*
 * Centres an item vertically between the parent's top and bottom and pins its end 24dp inside the
 * parent's end. It has no start link, so that end margin and the item's own width alone fix its
 * horizontal place.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object RestartPageTopEndLayout : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(
            anchor = constraintScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.end.linkTo(
            anchor = constraintScope.parent.end,
            margin = 24.dp,
            goneMargin = 0.dp
        )
        constraintScope.bottom.linkTo(
            anchor = constraintScope.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
