/*
 * Lays out a sensor element from 12dp inside the parent's start to 8dp before the toggle's start,
 * with top and bottom linked to the parent.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SensorModifierBesideToggle(val toggleButton: ConstrainedLayoutReference):(ConstrainScope)->Unit{
    override fun invoke(ref:ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.start.linkTo(ref.parent.start,margin = 12.dp)
        // Linking both top and bottom to the parent centers the element vertically.
        ref.bottom.linkTo(ref.parent.bottom)
        ref.end.linkTo(toggleButton.start,margin = 8.dp)
        // fillToConstraints makes the width equal the span between those two anchors instead of
        // wrapping content.
        ref.width= Dimension.fillToConstraints

    }
}
