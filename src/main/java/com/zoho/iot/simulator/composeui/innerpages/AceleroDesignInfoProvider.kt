/*
 * Semantics block that assigns the given constraint layout Measurer as the designInfoProvider of
 * the node it is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // Measurer and designInfoProvider are internal to the layout library
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AceleroDesignInfoProvider(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(prop: SemanticsPropertyReceiver) {
        // Only this one property is assigned; the receiver's other semantics properties are left
        // as they are.
        prop.designInfoProvider = measurer
    }
}
