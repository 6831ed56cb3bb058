/*
 * Constraint block that sets an element 8.dp below the parent's top at its start edge; without an
 * end link it stays there.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object AltitudeTopTitleConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top, margin = 8.dp)
    constrainAs.start.linkTo(constrainAs.parent.start)
  }
}
