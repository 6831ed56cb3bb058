/*
 * Constraint block placing an element before the first reference horizontally and between the
 * first and second references vertically.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LoginImageLayer2To4(
    private val layer2: ConstrainedLayoutReference,
    private val layer3: ConstrainedLayoutReference,
    private val layer4: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(layer4Layout: ConstrainScope) {
        layer4Layout.end.linkTo(layer2.start, margin = 12.dp)
        // Top follows the first reference's bottom and bottom the second's top, so the element is
        // centred vertically between them.
        layer4Layout.top.linkTo(layer2.bottom)
        layer4Layout.bottom.linkTo(layer3.top)
        // Start follows the third reference's start while end sits 12dp before the first's start,
        // fixing the horizontal span.
        layer4Layout.start.linkTo(layer4.start)
    }
}
