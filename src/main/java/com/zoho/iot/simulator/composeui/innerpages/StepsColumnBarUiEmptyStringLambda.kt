/*
 * A callback that accepts any string and does nothing with it.
 */
package com.zoho.iot.simulator.composeui.innerpages

internal object StepsColumnBarUiEmptyStringLambda : (String) -> Unit {
    override fun invoke(v: String) {}
}
