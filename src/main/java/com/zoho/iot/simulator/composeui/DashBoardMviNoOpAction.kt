/*
 * Shared zero-argument callback whose invocation does nothing and returns Unit.
 */
package com.zoho.iot.simulator.composeui

internal object DashBoardMviNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
