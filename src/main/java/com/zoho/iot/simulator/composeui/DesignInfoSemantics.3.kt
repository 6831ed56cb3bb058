package com.zoho.iot.simulator.composeui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

@Suppress("FunctionName")
internal fun DesignInfoSemantics(measurer: Measurer): Function1<SemanticsPropertyReceiver, Unit> {
  // Attaches the measurer as the design-info provider of whichever semantics node applies this
  // lambda.
  return { x: SemanticsPropertyReceiver ->
    x.designInfoProvider = measurer
  }
}
