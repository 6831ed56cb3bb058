/*
 * Shared no-argument action whose invocation does nothing.
 */
package com.zoho.iot.simulator.composeui

internal object AlterMessageNoOp: () -> Unit {
    override fun invoke() {

    }
}
