/*
 * Puts an element 4 dp under the title text and 20 dp in from that text's start edge, with its
 * bottom tied to the parent's bottom.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PressureTitlePercentageConstraints(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = titleText.bottom, margin = 4.dp)
        constrainAs.start.linkTo(anchor = titleText.start, margin = 20.dp)
        // Tied to both the title's bottom and the parent's bottom, the element is centered in the
        // vertical space between them, not fixed at the 4 dp offset.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
