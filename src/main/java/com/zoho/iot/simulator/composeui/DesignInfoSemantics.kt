/*
 * Wraps a Measurer as a semantics block, so that any node given this block exposes that Measurer
 * as its design-info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // Measurer and designInfoProvider are internal to the layout library
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(si: SemanticsPropertyReceiver) {
        // The cast throws ClassCastException at invocation if the Measurer is not a
        // DesignInfoProvider.
        si.designInfoProvider = measurer as DesignInfoProvider
    }
}
