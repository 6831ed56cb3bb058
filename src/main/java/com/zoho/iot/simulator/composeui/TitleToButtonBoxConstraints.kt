/*
 * Fits an element vertically between the bottom of titleUi and the top of buttonBox, spanning the
 * parent's width.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleToButtonBoxConstraints(
        private val titleUi: ConstrainedLayoutReference,
        private val buttonBox: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(ref: ConstrainScope) {
            ref.top.linkTo(titleUi.bottom)
            ref.start.linkTo(ref.parent.start)
            ref.end.linkTo(ref.parent.end)
            ref.bottom.linkTo(buttonBox.top)
            // The height equals the gap between the two references, so it changes whenever that
            // gap does.
            ref.height = Dimension.fillToConstraints
        }
    }
