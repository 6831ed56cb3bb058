/*
 * Provides one shared click handler whose invocation has no effect.
 */
package com.zoho.iot.simulator.composeui

internal object LimitReachDialogNoOp : Function0<Unit> {

    override fun invoke() {

    }
}
