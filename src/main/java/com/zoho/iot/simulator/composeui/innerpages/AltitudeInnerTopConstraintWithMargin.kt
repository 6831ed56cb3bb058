/*
 * Constraint block that places an element 12.dp below the parent's top, horizontally centered, the
 * same gap AltitudeInnerBelowTitleConstraint uses under a title.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object AltitudeInnerTopConstraintWithMargin : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top, margin = 12.dp)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
