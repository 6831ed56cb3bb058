/*
 * Draws one history row as HistoryItem followed by a thin divider. The row is a LazyItemScope
 * extension, so it runs only inside a lazy list item block, as DateSectionContent calls it.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zoho.iot.simulator.localdb.History

internal class HistoryItemContent(private val history: History) {
    @Composable
    fun LazyItemScope.invoke() {
        HistoryItem(history)
        // The divider's own colour is transparent, so the visible line is the background brush.
        // All three gradient stops are the same 20% white, giving a flat tint. Because padding
        // comes before background, the tint is inset 12dp at each side and sits 8dp from the row
        // above and below.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp, 8.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.2f),
                            Color.White.copy(alpha = 0.2f),
                            Color.White.copy(alpha = 0.2f)
                        )
                    )
                ),
            thickness = 0.8.dp,
            color = Color.Transparent
        )
    }
}
