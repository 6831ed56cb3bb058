/*
 * Builds every sensor card from one private frame, OverViewCard. It draws the rounded card, icon
 * and title, then calls a content slot with the text colour it chose. The three public cards
 * differ only in what they put in that slot: one value, three axis values in a row, or one value
 * in a colour the caller gives.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R

// The overview's sensor cards: a title with the sensor's icon, then its current reading. A tap calls
// onCardClick. Text is dark on a white card and white on a coloured one.

// A card's title line.
@Composable
fun CardHeaderText(text: String, modifier: Modifier = Modifier, color: Color = Color.Black) {
    // The given colour is drawn at 70% alpha, so even a pure black or white title looks softened
    // against the card.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(color = color.copy(alpha = 0.7f), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    )
}

/**
 * The content slot receives the computed text colour, so each card's body can match its title.
 */
@Composable
private fun OverViewCard(
    title: String,
    modifier: Modifier,
    icon: Painter,
    color: Color,
    onCardClick: () -> Unit,
    content: @Composable (textColor: Color) -> Unit
) {
    // Only exactly Color.White counts as light; any other background, even a pale grey, gets white
    // text.
    val textColor = if (color == Color.White) Color.Black else Color.White
    // fillMaxWidth follows the caller's modifier, so the card always takes the full width its
    // parent allows; the caller must narrow that space to make a half-width card.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onCardClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(color)
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Padding follows size, so it sits inside the 24dp box: the icon is drawn 20dp
                // wide with a 4dp gap before the title.
                Image(icon, "", Modifier.size(24.dp).padding(end = 4.dp))
                CardHeaderText(title, color = textColor)
            }
            content(textColor)
        }
    }
}

// Half-width card (two share a row) with one reading.
@Composable
fun SplitCard_V(title: String, value: String, unit: String, modifier: Modifier, icon: Painter, color: Color, onCardClick: () -> Unit) {
    // The it handed to CardMainValueText is the text colour chosen from the card background.
    OverViewCard(title, modifier, icon, color, onCardClick) { CardMainValueText(value, unit, color = it) }
}

// Full-width card with the x, y and z of a three-axis sensor.
@Composable
fun XyzHorizontalCard(
    title: String, x: String, y: String, z: String, unit: String, modifier: Modifier, icon: Painter, color: Color,
    onCardClick: () -> Unit
) {
    OverViewCard(title, modifier, icon, color, onCardClick) { textColor ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Each label reads axis, value and unit separated by spaces; x "1.2" with unit "m/s²"
            // shows as "X 1.2 m/s²".
            listOf("X" to x, "Y" to y, "Z" to z).forEach { (axis, value) ->
                Text("$axis $value $unit", style = TextStyle(color = textColor, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
            }
        }
    }
}

// Full-width card with one reading drawn in valueColor.
@Composable
fun HorizontalCard(
    title: String, value: String, unit: String, modifier: Modifier, icon: Painter, color: Color, valueColor: Color,
    onCardClick: () -> Unit
) {
    // Unlike the other cards, the value ignores the computed text colour and uses valueColor, so
    // the caller must pick one that reads on color.
    OverViewCard(title, modifier, icon, color, onCardClick) { CardMainValueText(value, unit, color = valueColor) }
}
