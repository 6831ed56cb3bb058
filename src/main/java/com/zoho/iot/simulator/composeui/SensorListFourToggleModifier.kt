/*
 * Constraint block that centres an item vertically in its parent and pins its end edge 12 dp from
 * the parent's end.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SensorListFourToggleModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
