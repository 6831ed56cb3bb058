/*
 * Singleton no-argument action that does nothing when invoked.
 */
package com.zoho.iot.simulator.composeui

object AlterMessageEmptyAction : () -> Unit{
    override fun invoke() {
    }
}
