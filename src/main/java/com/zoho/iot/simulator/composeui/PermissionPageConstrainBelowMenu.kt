/*
 * Constraint block that places a child below a given reference and stretches it across the parent
 * and down to its bottom, with a top gap picked from screen height.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PermissionPageConstrainBelowMenu(
    private val moreMenu: ConstrainedLayoutReference,
    private val metrics: DisplayMetrics
) : (ConstrainScope) -> Unit {

    override fun invoke(
        it: ConstrainScope
    ) {
        // A screen 2214 pixels tall gets a 12 dp gap, and one 2215 pixels tall gets 40 dp.
        it.top.linkTo(moreMenu.bottom, margin = if (metrics.heightPixels <= 2214) 12.dp else 40.dp)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
        // The height spans from the reference's bottom to the parent's bottom.
        it.height = Dimension.fillToConstraints

    }
}
