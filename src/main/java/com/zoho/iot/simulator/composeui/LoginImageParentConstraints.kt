/*
 * Constraint block pinning an element to the parent's end, top and bottom.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object LoginImageParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(row: ConstrainScope) {
        // No start constraint is set, so the element aligns to the parent's end and is centred
        // vertically.
        row.end.linkTo(row.parent.end)
        row.top.linkTo(row.parent.top)
        row.bottom.linkTo(row.parent.bottom)
    }
}
