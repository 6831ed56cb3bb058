/*
 * A (Long) -> Unit handler that ignores its argument, usable where a no-op is required.
 */
package com.zoho.iot.simulator.composeui

internal object NoOpLongHandler : (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
