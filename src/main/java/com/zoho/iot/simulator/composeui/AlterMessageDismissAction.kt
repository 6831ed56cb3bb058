/*
 * No-argument action that forwards false to the wrapped Boolean callback.
 */
package com.zoho.iot.simulator.composeui

class AlterMessageDismissAction(private val onclick: (Boolean) -> Unit)  : () -> Unit{
    override fun invoke() {
        onclick(false)
    }
}
