/*
 * Do-nothing zero-argument callback for places that need an empty handler.
 */
package com.zoho.iot.simulator.composeui

internal object DashBoardOverViewPageNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
