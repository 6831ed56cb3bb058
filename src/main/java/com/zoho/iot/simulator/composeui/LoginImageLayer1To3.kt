/*
 * Constraint block placing an element before the first reference horizontally and between the
 * first and second references vertically.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoginImageLayer1To3(
    private val layer1: ConstrainedLayoutReference,
    private val layer2: ConstrainedLayoutReference,
    private val layer3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(layer3Layout: ConstrainScope) {
        layer3Layout.end.linkTo(layer1.start, margin = 12.dp)
        // Top follows the first reference's bottom and bottom the second's top, so the element is
        // centred vertically between them.
        layer3Layout.top.linkTo(layer1.bottom)
        layer3Layout.bottom.linkTo(layer2.top)
        // Start follows the third reference's start while end sits 12dp before the first's start,
        // fixing the horizontal span.
        layer3Layout.start.linkTo(layer3.start)
    }
}
