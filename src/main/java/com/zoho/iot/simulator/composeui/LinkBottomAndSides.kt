/*
 * Constraint block that pins an element to its parent's bottom, start and end edges, with no
 * margins.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal val LinkBottomAndSides: Function1<ConstrainScope, Unit> =
  { it: ConstrainScope ->
    it.bottom.linkTo(it.parent.bottom)
    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
  }
