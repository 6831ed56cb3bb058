/*
 * Fades a pager page by how far it sits from the current scroll position, for use as a
 * graphicsLayer block.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.ranges.coerceIn

class PagerItemAlpha(
    private val pagerState: PagerState,
    private val page: Int
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Adding currentPageOffsetFraction covers a swipe in progress, e.g. page 2 while page 1 is
        // swiped 0.3 gives -0.7.
        val pageOffset = (pagerState.currentPage - page) + pagerState
            .currentPageOffsetFraction

        // The distance is clamped to 0..1, so alpha is 1 on the current page and 0.5 at one page
        // or more away; -0.7 gives 0.65.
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
