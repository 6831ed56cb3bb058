/*
 * Applies the same fade as PagerItemAlpha, meant for pages drawn inside a card, as a graphicsLayer
 * block.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.ranges.coerceIn

class PagerItemAlphaInCard(
    private val pagerState: PagerState,
    private val page: Int
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // A signed float offset, e.g. page 0 while on page 1 swiped 0.25 gives 1.25.
        val pageOffset = (pagerState.currentPage - page) + pagerState
            .currentPageOffsetFraction

        // Distances over one page clamp to 1, so 1.25 gives the lowest alpha, 0.5, and 0.4 gives
        // 0.8.
        val scale = lerp(
            start = 0.5f,
            stop = 1f,
            fraction = 1f - abs(pageOffset).coerceIn(0f, 1f)
        )

        graphicsLayer.apply {
            alpha = scale
        }
    }
}
