/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package com.zoho.iot.simulator.composeui

internal object ExpireDialogInSecurityCodeEmpty : () -> Unit {
    override operator fun invoke() {
    }
}
