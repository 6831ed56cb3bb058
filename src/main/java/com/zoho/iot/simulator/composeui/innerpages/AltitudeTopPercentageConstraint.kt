/*
 * Constraint block that starts an element 20.dp in from titleText's start and centers it
 * vertically between 4.dp below titleText and the parent's bottom.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AltitudeTopPercentageConstraint(
  private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(titleText.bottom, margin = 4.dp)
    constrainAs.start.linkTo(titleText.start, margin = 20.dp)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
  }
}
