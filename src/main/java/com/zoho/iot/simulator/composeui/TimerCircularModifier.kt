package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block linking all four edges of an element to the parent's matching edges.
 */
internal object TimerCircularModifier : (ConstrainScope) -> Unit {
    override fun invoke(timerCircle: ConstrainScope) {
        // With opposite edges tied to the parent on both axes, the element is centred both
        // horizontally and vertically.
        timerCircle.top.linkTo(timerCircle.parent.top)
        timerCircle.start.linkTo(timerCircle.parent.start)
        timerCircle.end.linkTo(timerCircle.parent.end)
        timerCircle.bottom.linkTo(timerCircle.parent.bottom)
    }
}
