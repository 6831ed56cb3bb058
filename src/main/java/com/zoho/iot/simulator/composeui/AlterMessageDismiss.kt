/*
 * Wraps a Boolean callback as a no-argument action that always passes false.
 */
package com.zoho.iot.simulator.composeui

internal class AlterMessageDismiss(private val onclick: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        onclick.invoke(false)
    }
}
