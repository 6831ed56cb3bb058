/*
 * Constraint block that places a composable below moreMenu and stretches it to the parent's start,
 * end and bottom edges. The top margin is 12.dp when heightPixels is at most 2214, so 2214 gives
 * 12.dp and 2400 gives 40.dp.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MoreMenuConstraintBlock(
    private val moreMenu: ConstrainedLayoutReference,
    private val metrics: DisplayMetrics
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        // Smaller top margin on short screens
        top.linkTo(moreMenu.bottom, margin = if (metrics.heightPixels <= 2214) 12.dp else 40.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        // fillToConstraints makes the height span from moreMenu's bottom plus the margin down to
        // the parent's bottom.
        height = Dimension.fillToConstraints
    }
}
