/*
 * Cancel callback that forwards a dismissal to onDismiss with false.
 */
package com.zoho.iot.simulator.composeui

internal class CommonDialogTwoInCancelDismissFalse(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
  override operator fun invoke() {
    onDismiss(false)
  }
}
