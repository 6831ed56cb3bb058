package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R

/** The large white title of the login and welcome panes. */
@Composable
fun HeaderText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.White, fontSize = 28.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
    )
}

/** The line under the title (the signed-in user's name on the welcome pane). */
@Composable
fun SubHeaderText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.White, fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    )
}

/** Body text of the login and welcome panes. */
@Composable
fun ParagraphText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
    )
}

/** One dot per page; the current page's dot is white, the others dimmed. Pages count from 0. */
@Composable
fun PageIndicator(numberOfPage: Int, currentPage: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start) {
        repeat(numberOfPage) { page ->
            Box(
                modifier = Modifier.padding(end = 6.dp).size(8.dp)
                    .background(if (page == currentPage) Color.White else Color.White.copy(alpha = 0.3f), CircleShape)
            )
        }
    }
}
