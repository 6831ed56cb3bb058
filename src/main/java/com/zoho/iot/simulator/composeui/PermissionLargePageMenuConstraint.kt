/*
 * Constraint block that stretches an element from below moremenu down to the parent's bottom,
 * across the parent's full width. The gap under moremenu depends on the pixel height in the
 * supplied DisplayMetrics.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class PermissionLargePageMenuConstraint(private val moremenu: ConstrainedLayoutReference, private val metrics: DisplayMetrics) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Shorter screens get a smaller gap below the menu
            top.linkTo(moremenu.bottom, if (metrics.heightPixels <= 2214) 12.dp else 40.dp, 0.dp)
            start.linkTo(parent.start, 0.dp, 0.dp)
            end.linkTo(parent.end, 0.dp, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp, 0.dp)
            // The height fills what remains between moremenu's bottom plus the gap and the
            // parent's bottom. For example, a heightPixels of 2000 gives a 12.dp gap and 2400
            // gives 40.dp.
            height = Dimension.fillToConstraints
        }
    }
}
