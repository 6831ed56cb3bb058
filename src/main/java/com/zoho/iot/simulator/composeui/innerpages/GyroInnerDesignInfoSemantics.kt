/*
 * Semantics block that sets the receiver's designInfoProvider to the Measurer passed in, so the
 * semantics node that applies it carries that measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // Measurer and designInfoProvider are internal to the layout library
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class GyroInnerDesignInfoSemantics(
    private val measurer: Measurer,
) : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
