/*
 * Constraint block that links a child's top and bottom to the parent, which centers it vertically
 * at the default bias, and its start to the parent's start.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.constraintlayout.compose.ConstrainScope

internal object AceleroTopTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(prop: ConstrainScope) {
        prop.top.linkTo(prop.parent.top)
        prop.start.linkTo(prop.parent.start)
        prop.bottom.linkTo(prop.parent.bottom)
    }
}
