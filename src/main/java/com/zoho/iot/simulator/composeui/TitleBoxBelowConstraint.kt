/*
 * Constraint block that hangs a composable beneath a given reference. Its top attaches to that
 * reference's bottom, its sides and bottom attach to the parent, and fillToConstraints stretches
 * its height across the gap.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleBoxBelowConstraint(
    private val titleBox: ConstrainedLayoutReference
) : (
    ConstrainScope
) -> Unit {
    override operator fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(titleBox.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
