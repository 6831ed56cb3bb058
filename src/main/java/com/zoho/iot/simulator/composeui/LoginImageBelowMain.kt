/*
 * Constraint block that places an element above a reference element and ties its start and end to
 * that element's start and end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoginImageBelowMain(
    private val mainImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(layer2: ConstrainScope) {
        layer2.end.linkTo(mainImage.end)
        layer2.top.linkTo(layer2.parent.top)
        // Top is tied to the parent top and bottom sits 24dp above the reference, so the element
        // is centred in that gap.
        layer2.bottom.linkTo(mainImage.top, margin = 24.dp)
        layer2.start.linkTo(mainImage.start, margin = 12.dp)
    }
}
