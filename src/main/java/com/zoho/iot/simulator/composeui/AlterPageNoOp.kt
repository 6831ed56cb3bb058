/*
 * A single shared no-argument action whose invocation has no effect.
 */
package com.zoho.iot.simulator.composeui

private object AlterPageNoOp : () -> Unit {
        override fun invoke() {}
    }
