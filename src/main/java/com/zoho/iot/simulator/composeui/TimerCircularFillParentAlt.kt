/*
 * Constraint block linking top, start, end and bottom to the parent, so the element is centred on
 * both axes.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object TimerCircularFillParentAlt : (ConstrainScope) -> Unit {
    override fun invoke(row: ConstrainScope) {
        row.top.linkTo(row.parent.top)
        row.start.linkTo(row.parent.start)
        row.end.linkTo(row.parent.end)
        row.bottom.linkTo(row.parent.bottom)
    }
}
