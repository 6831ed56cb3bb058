package com.zoho.iot.simulator.composeui

/**
 * Forwards each value reported by the scanner path to [onValue].
 */
class ScannerPathValueListener(val onValue: (Float) -> Unit): (Float) -> Unit {
    /**
     * Lets a named class stand wherever a (Float) -> Unit callback is expected.
     */
    override fun invoke(p1: Float) {
        onValue(p1)
    }

}
