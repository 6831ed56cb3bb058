/*
 * Constraint block for Compose ConstraintLayout that places an element just below editUi and
 * aligns it to the parent's start.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class ConfigDialogOneEditUiConstraint(private val editUi: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The 8.dp is the gap below editUi, and the 0.dp is the gap used if editUi is gone.
            top.linkTo(editUi.bottom, 8.dp, 0.dp)
            start.linkTo(parent.start, 0.dp, 0.dp)
        }
    }
}
