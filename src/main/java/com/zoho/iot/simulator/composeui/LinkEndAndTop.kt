/*
 * Constraint block that pins an element to the parent's top-end corner, 20 dp from the end and 8
 * dp from the top.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val LinkEndAndTop: Function1<ConstrainScope, Unit> =
  { it: ConstrainScope ->
    it.end.linkTo(it.parent.end, margin = 20.dp)
    it.top.linkTo(it.parent.top, margin = 8.dp)
  }
