package com.zoho.iot.simulator.composeui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        // Exposes the measurer through semantics as the constraint layout's design-info provider.
        semantic.designInfoProvider = measurer
    }
}
