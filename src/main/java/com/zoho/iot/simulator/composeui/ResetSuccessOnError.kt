/*
 * Sets isSuccess back to false on every call; the cause argument, possibly null, is ignored.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ResetSuccessOnError internal constructor(private val isSuccess: MutableState<Boolean>) : Function1<Throwable?, Unit> {
  override operator fun invoke(cause: Throwable?) {
    isSuccess.value = false
  }
}
