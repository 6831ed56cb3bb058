/*
 * Constraint block that centers an element vertically in the parent and insets it 24.dp from the
 * end edge; with no start link it stays at the end side.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object AltitudeTitleBoxConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.end.linkTo(constrainAs.parent.end, margin = 24.dp)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
  }
}
