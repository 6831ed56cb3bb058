package com.zoho.iot.simulator.composeui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws a rounded scrollbar thumb along the bottom edge of the content.
@Composable
fun Modifier.horizontalScrollbar(
    state: ScrollState,
    scrollbarWidth: Dp = 2.dp,
    color: Color = Color.LightGray
): Modifier {
    val targetAlpha = if (state.isScrollInProgress) 1f else 1f
    val delay = if (state.isScrollInProgress) 0 else 700

    val alphaState = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = 400, delayMillis = delay)
    )
    val alpha by alphaState

    // Keyed on alphaState rather than alpha: the lambda reads alpha at draw time, so animation
    // frames trigger a redraw, not a rebuild.
    val onDraw: ContentDrawScope.() -> Unit = remember(state, scrollbarWidth, alphaState, color) {
        {
            // Content is drawn first so the thumb paints on top of it.
            drawContent()

            val maxScroll = state.maxValue.toFloat()
            val viewport = size.width
            // Full scrollable width, e.g. a 300px viewport with maxScroll 600 gives 900, so the
            // thumb is 300/900 × 300 = 100px.
            val totalContent = maxScroll + viewport

            val strokeWidth = scrollbarWidth.toPx()
            // Thumb length is proportional to the visible fraction, but never shorter than 10dp
            val scrollbarLength = ((viewport / totalContent) * viewport)
                .coerceIn(10.dp.toPx(), size.width)

            val scrollFraction = state.value / maxScroll
            // The thumb travels over viewport minus its length, e.g. value 300 of 600 gives 0.5 ×
            // 200 = 100px.
            val thumbOffset = scrollFraction * (viewport - scrollbarLength)

            val top = Offset(thumbOffset, size.height - strokeWidth)
            val thumbSize = Size(scrollbarLength, strokeWidth)

            drawRoundRect(
                color = color,
                topLeft = top,
                size = thumbSize,
                cornerRadius = androidx.compose.ui.geometry.CornerRadius(
                    strokeWidth / 2,
                    strokeWidth / 2
                ),
                alpha = alpha
            )
        }
    }

    return then(Modifier.drawWithContent(onDraw))
}
