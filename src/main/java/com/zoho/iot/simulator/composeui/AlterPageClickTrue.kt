/*
 * Wraps a Boolean callback as a no-argument action that always passes true.
 */
package com.zoho.iot.simulator.composeui

private class AlterPageClickTrue(private val onClick: (Boolean) -> Unit) : () -> Unit {
        override fun invoke() {
            onClick(true)
        }
    }
