/*
 * Layout callback that accepts the container's coordinates, ignores them and returns Unit.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.layout.LayoutCoordinates

internal object DashBoardOverViewPageLayoutListener : (LayoutCoordinates) -> Unit {
    override fun invoke(wholeImageContainerCoordinates: LayoutCoordinates) = Unit
}
