/*
 * Builds a tappable label from a clipped, filled box with the text centred inside. The caller's
 * modifier comes first in the chain, so any padding it carries sits outside the rounded clip and
 * the fill.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ui.theme.buttonPrimary

// The app's filled action button: the caller's modifier sets its size and place.
@Composable
fun MainButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill colour and the touch ripple
    // keep the 12dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(buttonPrimary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The text style is fixed here: callers can change only the words, not the colour, size or
        // font.
        Text(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
            )
        )
    }
}
