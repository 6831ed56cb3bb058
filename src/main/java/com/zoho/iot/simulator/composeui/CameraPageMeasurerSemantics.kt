/*
 * Semantics block that sets the constraint layout's Measurer as the designInfoProvider of the node
 * it is applied to. It reaches members that are otherwise hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Measurer and designInfoProvider are the layout's internals
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class CameraPageMeasurerSemantics(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
