package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Between 12dp inside the parent's start and the start edge of stopButtonBox, centred
 * vertically; as wide as its content, but never wider than that space (a long text wraps).
 */
internal class StopButtonStartConstraints(
    private val stopButtonBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(
            anchor = constraintScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.start.linkTo(
            anchor = constraintScope.parent.start,
            margin = 12.dp,
            goneMargin = 0.dp
        )
        constraintScope.bottom.linkTo(
            anchor = constraintScope.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        // If stopButtonBox is gone, goneMargin 0 applies and this end attaches with no gap.
        constraintScope.end.linkTo(
            anchor = stopButtonBox.start,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constraintScope.width = Dimension.preferredWrapContent
    }
}
