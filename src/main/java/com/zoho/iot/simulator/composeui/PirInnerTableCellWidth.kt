/*
 * Gives fixed cell widths by column index: 100, 100 and 150 dp, and 0 dp for any other index.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun PirInnerTableCellWidth(): (index: Int) -> Dp = {
    when (it) {
        0 -> 100.dp
        1 -> 100.dp
        2 -> 150.dp
        else -> 0.dp
    }
}
