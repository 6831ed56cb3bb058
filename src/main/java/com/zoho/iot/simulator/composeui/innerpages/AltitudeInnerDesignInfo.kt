/*
 * Semantics block that stores a ConstraintLayout Measurer as the node's designInfoProvider, so
 * layout design information can be read through that node's semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // Measurer and designInfoProvider are internal to the layout library
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

public class AltitudeInnerDesignInfo(
  private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Plain assignment on each invocation; it reads nothing from the receiver and replaces any
    // earlier provider.
    semantics.designInfoProvider = measurer
  }
}
