/*
 * Constraint block that stretches an element from the bottom of tabBox down to the parent's
 * bottom, spanning the parent horizontally between its start and end anchors.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AltitudeInnerBelowTabFillConstraint(
  private val tabBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(tabBox.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    // Without fillToConstraints the height would wrap its content and the element would sit
    // centered between the two vertical anchors instead of filling them.
    constrainAs.height = Dimension.fillToConstraints
  }
}
