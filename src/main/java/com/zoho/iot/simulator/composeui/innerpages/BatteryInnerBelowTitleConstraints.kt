/*
 * Constraint block that places an element just below the given title reference and links it to
 * both of the parent's side edges.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BatteryInnerBelowTitleConstraints(private val titleBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * The shape matches the below-chart block; only the reference that supplies the top anchor
     * differs.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(titleBox.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
