/*
 * Constrains an item to the parent's top and bottom, centring it vertically. Horizontally it sits
 * between stopButtonBox's end and a point 12dp inside the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RestartButtonConstraints(
    private val stopButtonBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(
            anchor = constraintScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.bottom.linkTo(
            anchor = constraintScope.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.end.linkTo(
            anchor = constraintScope.parent.end,
            margin = 12.dp,
            goneMargin = 0.dp
        )
        // Anchoring to the stop box places this item after it. With its width left to wrap its
        // content, it is centred in that gap: a 40dp item in a 100dp gap sits 30dp from the box.
        constraintScope.start.linkTo(
            anchor = stopButtonBox.end,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
