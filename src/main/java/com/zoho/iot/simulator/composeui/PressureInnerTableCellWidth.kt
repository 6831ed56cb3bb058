/*
 * Maps a column index to its width: columns 0 and 1 get 100 dp, column 2 gets 150 dp, others 0 dp.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun PressureInnerTableCellWidth(): (index: Int) -> Dp = {
    when (it) {
        0 -> 100.dp
        1 -> 100.dp
        2 -> 150.dp
        else -> 0.dp
    }
}
