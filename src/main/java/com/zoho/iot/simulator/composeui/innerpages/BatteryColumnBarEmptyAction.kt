/*
 * Callback that accepts a String value and does nothing with it.
 */
package com.zoho.iot.simulator.composeui.innerpages

object BatteryColumnBarEmptyAction : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
