/*
 * Constraint block that pins an element to its parent's top, start and end edges, with no margins.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal val LinkToParentEdges: Function1<ConstrainScope, Unit> =
  { it: ConstrainScope ->
    it.end.linkTo(it.parent.end)
    it.top.linkTo(it.parent.top)
    it.start.linkTo(it.parent.start)
  }
