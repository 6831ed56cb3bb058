/*
 * Fits an element into the gap between two other references, below titleUi and above buttonBox,
 * while spanning the parent's full width.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SensorConfigPageButtonModifier(private val titleUi: ConstrainedLayoutReference, private val buttonBox: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(titleUi.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(buttonBox.top)
        // With fillToConstraints, the height stretches to fill the gap between the two anchors
        // instead of wrapping its content.
        constrainScope.height = Dimension.fillToConstraints
    }
}
