/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package com.zoho.iot.simulator.composeui

private object DisconnectDeviceAndGoBackDialogEmpty : () -> Unit {
    override operator fun invoke() {
    }
}
