package com.zoho.iot.simulator.composeui

/**
 * Singleton no-argument action that does nothing when invoked.
 */
public object PermissionLargePageEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
