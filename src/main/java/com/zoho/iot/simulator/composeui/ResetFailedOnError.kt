/*
 * Sets isFailed back to false whenever invoked, ignoring the cause, which may be null.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ResetFailedOnError internal constructor(private val isFailed: MutableState<Boolean>) : Function1<Throwable?, Unit> {
  override operator fun invoke(cause: Throwable?) {
    isFailed.value = false
  }
}
