/*
 * A no-argument action that does nothing, usable where a callback is required.
 */
package com.zoho.iot.simulator.composeui

internal object SliderEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
