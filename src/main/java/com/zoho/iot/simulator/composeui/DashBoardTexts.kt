package com.zoho.iot.simulator.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R

/** The white title of the dashboard headers ("Go Home", "Hey <host>!"). */
@Composable
fun TopTitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    )
}

/** The small text under the countdown ("Last message sent at ..."). */
@Composable
fun DashBoardParagraphText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.White, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)), textAlign = TextAlign.Center)
    )
}
