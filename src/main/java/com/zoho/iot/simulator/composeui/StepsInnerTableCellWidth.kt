/*
 * Returns column widths by index, 100 dp for the first two, 150 dp for the third, else 0 dp.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun StepsInnerTableCellWidth(): (index: Int) -> Dp = {
    when (it) {
        0 -> 100.dp
        1 -> 100.dp
        2 -> 150.dp
        else -> 0.dp
    }
}
