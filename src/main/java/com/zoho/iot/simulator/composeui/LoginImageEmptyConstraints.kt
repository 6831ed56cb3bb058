/*
 * Constraint block that sets no constraints, leaving the element unconstrained.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

internal object LoginImageEmptyConstraints : (ConstrainScope) -> Unit {
    override fun invoke(row: ConstrainScope) = Unit
}
