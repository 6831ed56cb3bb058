/*
 * Draws an integer as a row of one-character slots, each sliding vertically when its character
 * changes. The count from the previous composition is kept in state and compared position by
 * position with the new one.
 */
package com.zoho.iot.simulator.composeui.animation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun AnimatedCounter(
    count: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle()
) {
    var oldCount by remember { mutableStateOf(count) }
    // SideEffect runs only after a composition commits, so oldCount still holds the previous count
    // while this composition reads it.
    SideEffect {
        oldCount = count
    }
    Row(modifier = modifier) {
        val newCount = count.toString()
        val oldCountStr = oldCount.toString()

        newCount.forEachIndexed { index, char ->
            val oldChar = oldCountStr.getOrNull(index)
            val newChar = newCount[index]
            // Both branches yield the new character. The new character slides in from below while
            // the old one slides out upward.
            AnimatedContent(
                targetState = if (oldChar != newChar) {
                    newCount[index]
                } else {
                    oldCountStr[index]
                },
                label = "",
                transitionSpec = {
                    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                }
            ) { char ->
                Text(text = char.toString(), style = style)
            }
        }
    }
}
