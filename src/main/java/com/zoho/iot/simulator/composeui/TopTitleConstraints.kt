/*
 * Centres the title vertically in the parent and sets its start 8dp inside the parent's start.
 * With no end link, it reaches toward the end by its own width.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(
            anchor = constraintScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.start.linkTo(
            anchor = constraintScope.parent.start,
            margin = 8.dp,
            goneMargin = 0.dp
        )
        constraintScope.bottom.linkTo(
            anchor = constraintScope.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
