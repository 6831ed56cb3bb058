/*
 * Wraps a Boolean callback as a no-argument action that always passes false.
 */
package com.zoho.iot.simulator.composeui

private class AlterPageClickFalse(private val onClick: (Boolean) -> Unit) : () -> Unit {
        override fun invoke() {
            onClick(false)
        }
    }
