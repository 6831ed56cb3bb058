/*
 * A string callback that does nothing with the value it receives.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object GyroColumnBarUiNoOpStringHandler : ((String) -> Unit) {
    override fun invoke(it: String) {}
}
