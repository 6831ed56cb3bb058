/*
 * Callback that accepts a string and does nothing with it.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object AceleroColumnBarNoOpAction : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
