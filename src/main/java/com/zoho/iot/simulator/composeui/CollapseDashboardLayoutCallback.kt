/*
 * LayoutCoordinates callback whose invoke ignores its argument and has no effect.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.layout.LayoutCoordinates

object CollapseDashboardLayoutCallback : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
    }
}
