/*
 * Builds a constraint block that puts an element under the more-menu reference. The element spans
 * the parent's full width and stretches down to the parent's bottom edge.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionName")
internal fun ConstrainBelowMoreMenu(
  moremenu: ConstrainedLayoutReference,
  metrics: DisplayMetrics,
): Function1<ConstrainScope, Unit> {
  return { ctx: ConstrainScope ->
    // Smaller gap on shorter screens
    ctx.top.linkTo(moremenu.bottom,
      margin = if (metrics.heightPixels <= 2214) {
        8.dp
      } else {
        32.dp
      }
    )
    ctx.start.linkTo(ctx.parent.start)
    ctx.end.linkTo(ctx.parent.end)
    ctx.bottom.linkTo(ctx.parent.bottom)
    // The height is whatever space is left between the menu's bottom plus that margin and the
    // parent's bottom edge.
    ctx.height = Dimension.fillToConstraints
  }
}
