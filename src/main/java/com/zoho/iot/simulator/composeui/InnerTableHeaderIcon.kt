/*
 * Renders the small icon shown above an inner table column, picking a drawable by column index and
 * drawing it at 30 dp with start and bottom padding.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zoho.iot.simulator.R

@Composable
fun InnerTableHeaderIcon(columnIndex: Int) {
    // Only indexes 0, 1 and 2 have their own images; every other index, negatives included, shows
    // more_horiz.
    val painter = painterResource(
        when(columnIndex) {
            0-> R.drawable.message_vector_one
            1-> R.drawable.timer_vector
            2-> R.drawable.value_vector
            else -> R.drawable.more_horiz
        }
    )

    Image(
        painter, "",
        modifier = Modifier.size(30.dp).padding(start = 4.dp, bottom = 12.dp)
    )
}
