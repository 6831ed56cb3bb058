/*
 * Draws a segmented tab switch in Jetpack Compose where a rounded pill slides behind the chosen
 * label. The caller owns the selected index. Each label's click only reports its index through
 * onSelectionChange, and the index passed back on the next composition drives an animated Dp
 * offset. A drawWithContent block reads that offset to paint the pill and, through drawWithLayer,
 * cuts the label glyphs out of it with BlendMode.SrcOut. TextSwitchCopy is a variant with a pill
 * fixed at half the row, and TextSwitchTest runs it with local state.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ui.theme.swipeButtonColor

// Runs the block inside an offscreen layer so blend modes only affect what is drawn within it
fun ContentDrawScope.drawWithLayer(block: ContentDrawScope.() -> Unit) {
    with(drawContext.canvas.nativeCanvas) {
        // Null bounds and paint make the layer span the whole canvas. restoreToCount then
        // composites the layer back and pops every save made since, including any left by block.
        val checkPoint = saveLayer(null, null)
        block()
        restoreToCount(checkPoint)
    }
}

/**
 * Taps change nothing unless the parent stores the index from onSelectionChange and passes it back
 * as selectedIndex. An index outside items' range puts the pill past the slots, where the rounded
 * clip hides it.
 */
@Composable
fun TextSwitch(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    items: List<String>,
    onSelectionChange: (index: Int) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
            .padding(start = 32.dp, end = 32.dp)
            .height(40.dp)
            .width(300.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF000036))
    ) {
        // The early return keeps the next line from dividing the width by a zero item count.
        if (items.isEmpty()) return@BoxWithConstraints
        // Every item gets an equal slot. For example, a 300dp maxWidth over two items gives 150dp
        // slots starting at 0dp and 150dp.
        val singleItemWidth = maxWidth / items.size
        // The offset animates over 250ms toward the left edge of the selected slot. With 150dp
        // slots, moving from index 0 to 1 slides it from 0dp to 150dp.
        val indicatorOffset by animateDpAsState(
            targetValue = singleItemWidth * selectedIndex,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            ), label = "indicator offset"
        )
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(singleItemWidth)
                .fillMaxHeight()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent {
                    // This white rectangle is drawn before the labels and outside the layer. It is
                    // inset 8dp on every side of the slot, so a 150dp by 40dp slot gives 134dp by
                    // 24dp. The pill drawn later covers it except through the glyph holes.
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(indicatorOffset.toPx() + 8.dp.toPx(), 8.dp.toPx()),
                        size = Size(
                            singleItemWidth.toPx() - 8.dp.toPx() * 2,
                            size.height - 8.dp.toPx() * 2
                        ),
                        cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()),
                    )
                    // The labels are drawn inside the layer so the blend below sees only them as
                    // its destination, not the background or the white rectangle.
                    drawWithLayer {
                        drawContent()
                        // SrcOut keeps the pill colour only where no label pixel exists. Text in
                        // the selected slot becomes a transparent hole onto what lies under the
                        // layer, while labels in other slots stay as drawn.
                        drawRoundRect(
                            color = swipeButtonColor,
                            topLeft = Offset(indicatorOffset.toPx(), 0f),
                            size = Size(singleItemWidth.toPx(), size.height),
                            cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()),
                            blendMode = BlendMode.SrcOut
                        )
                    }
                },

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            items.forEachIndexed { index, item ->
                val interactionSource = remember { MutableInteractionSource() }
                // indication = null removes the press ripple. The click only reports the index.
                Box(
                    modifier = Modifier
                        .width(singleItemWidth)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onSelectionChange(index)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item,
                        color = Color.White,
                        fontSize = 16.sp,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
                        ),
                    )
                }
            }
        }
    }

}

/**
 * Same flow as TextSwitch, but the white rectangle and pill are sized to half the row rather than
 * to singleItemWidth. They match one slot only with two items. With three items, each slot is
 * about a third of the row while the pill still covers half.
 */
@Composable
fun TextSwitchCopy(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    items: List<String>,
    onSelectionChange: (index: Int) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
            .padding(start = 32.dp, end = 32.dp)
            .height(40.dp)
            .width(350.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF000032))
    ) {
        if (items.isEmpty()) return@BoxWithConstraints
        val singleItemWidth = maxWidth / items.size
        val indicatorOffset by animateDpAsState(
            targetValue = singleItemWidth * selectedIndex,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            ), label = "indicator offset"
        )
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(singleItemWidth)
                .fillMaxHeight()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent {
                    // All insets here are 0dp, so this rectangle matches the pill exactly and
                    // shows only through the cut-out text.
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(indicatorOffset.toPx() + 0.dp.toPx(), 0.dp.toPx()),
                        size = Size(
                            size.width / 2 - 0.dp.toPx() * 2,
                            size.height - 0.dp.toPx() * 2
                        ),
                        cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()),
                    )
                    drawWithLayer {
                        drawContent()
                        // SrcOut again cuts the selected label's text out of this fixed-colour
                        // pill.
                        drawRoundRect(
                            color = Color(0xFF017DDB),
                            topLeft = Offset(indicatorOffset.toPx(), 0f),
                            size = Size(size.width / 2, size.height),
                            cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()),
                            blendMode = BlendMode.SrcOut
                        )
                    }
                },

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            items.forEachIndexed { index, item ->
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .width(singleItemWidth)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onSelectionChange(index)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item,
                        color = Color.White,
                        fontSize = 14.sp,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
                        ),
                    )
                }
            }
        }
    }

}

/**
 * The callback writes the new index into remembered state, and the next composition passes it back
 * to TextSwitchCopy.
 */
@Composable
private fun TextSwitchTest(){
    val tabItems = remember {
        listOf("Sensor Configuration", "Time Configuration")
    }
    // Holding the MutableState itself lets the lambda assign .value. The initial 0 selects the
    // first label.
    var selectedIndex = remember {
        mutableStateOf(0)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Text Switch
        TextSwitchCopy(
            selectedIndex = selectedIndex.value,
            items = tabItems,
            onSelectionChange = { index ->
                selectedIndex.value = index
            }
        )
    }
}
