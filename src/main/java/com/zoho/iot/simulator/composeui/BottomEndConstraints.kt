/*
 * Applied as a constrain block, it links all four edges to the parent, so the item is centred both
 * ways. The 16dp bottom margin shrinks the vertical space: in a 200dp-high parent the item is
 * centred in the top 184dp, 8dp above the true middle.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(
            anchor = constraintScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.start.linkTo(
            anchor = constraintScope.parent.start,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.bottom.linkTo(
            anchor = constraintScope.parent.bottom,
            margin = 16.dp,
            goneMargin = 0.dp
        )
        constraintScope.end.linkTo(
            anchor = constraintScope.parent.end,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
