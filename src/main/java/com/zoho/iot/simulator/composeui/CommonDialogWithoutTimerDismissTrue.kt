/*
 * Private callback that reports a dismissal by passing true to onDismiss.
 */
package com.zoho.iot.simulator.composeui

private class CommonDialogWithoutTimerDismissTrue(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
  override operator fun invoke() {
    onDismiss(true)
  }
}
