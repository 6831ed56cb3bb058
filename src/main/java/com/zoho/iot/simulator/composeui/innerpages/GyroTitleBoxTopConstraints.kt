/*
 * Constraint block that links top, start and bottom to the parent, which vertically centres the
 * element at the start edge and leaves its end free.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

internal object GyroTitleBoxTopConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
