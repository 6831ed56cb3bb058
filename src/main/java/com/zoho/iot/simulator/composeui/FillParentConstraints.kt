/*
 * Pins an element's top, start and end to the parent's edges, leaving the bottom unconstrained so
 * its height is not stretched to the parent.
 */
package com.zoho.iot.simulator.composeui

import androidx.constraintlayout.compose.ConstrainScope

private object FillParentConstraints : (ConstrainScope) -> Unit {
                        override fun invoke(ref: ConstrainScope) {
                            ref.top.linkTo(ref.parent.top)
                            ref.start.linkTo(ref.parent.start)
                            ref.end.linkTo(ref.parent.end)
                        }
                    }
