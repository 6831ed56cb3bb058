/*
 * Links a composable to all four parent edges. Its height fills the parent, while its width is
 * left unset and keeps its default measurement, centred between start and end.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFillLayout : Function1<ConstrainScope, Unit> {
  override operator fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    constrainAs.height = Dimension.fillToConstraints
  }
}
