/*
 * Constraint block that places an element 12.dp below editUi, with its horizontal span running
 * from iconUi's end to the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class ConfigDialogOneTextConstraint(
        private val editUi: ConstrainedLayoutReference,
        private val iconUi: ConstrainedLayoutReference
) :
        (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(editUi.bottom, 12.dp, 0.dp)
            start.linkTo(iconUi.end, 0.dp, 0.dp)
            end.linkTo(parent.end, 0.dp, 0.dp)
            // fillToConstraints sets the width to the space between iconUi's end and the parent's
            // end, instead of the element's own measured width.
            width = Dimension.fillToConstraints
        }
    }
}
