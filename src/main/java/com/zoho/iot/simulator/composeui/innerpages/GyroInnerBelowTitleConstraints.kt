/*
 * Constraint block that puts an element directly below the title reference passed in and pins its
 * start and end to the parent's edges, leaving its bottom free.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GyroInnerBelowTitleConstraints(
    private val titleBox: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleBox.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
