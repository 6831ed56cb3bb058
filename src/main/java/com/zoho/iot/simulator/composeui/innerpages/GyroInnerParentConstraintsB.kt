/*
 * Applies the same links as GyroInnerParentConstraintsA: top, start and end go to the parent, and
 * the bottom stays free.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

internal object GyroInnerParentConstraintsB : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
