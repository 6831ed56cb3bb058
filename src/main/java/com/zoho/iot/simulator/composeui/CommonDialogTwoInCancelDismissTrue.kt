/*
 * Private callback that forwards a dismissal to onDismiss with true.
 */
package com.zoho.iot.simulator.composeui

private class CommonDialogTwoInCancelDismissTrue(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
  override operator fun invoke() {
    onDismiss(true)
  }
}
