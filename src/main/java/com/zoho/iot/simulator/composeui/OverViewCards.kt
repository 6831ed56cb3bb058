package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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

/** The title of an overview card. */
@Composable
fun CardHeaderText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text, modifier = modifier,
        style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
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

@Composable
private fun OverViewCardFrame(modifier: Modifier, onCardClick: () -> Unit, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.clickable(onClick = onCardClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.5.dp)
    ) { content() }
}

@Composable
private fun CardValueText(value: String, unit: String, color: Color = Color.Black) {
    Row(verticalAlignment = Alignment.Bottom) {
        Text(value, style = TextStyle(color = color, fontSize = 22.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))))
        Text(unit, modifier = Modifier.padding(start = 2.dp, bottom = 2.dp),
            style = TextStyle(color = Color.Gray, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
    }
}

@Composable
private fun CardIcon(icon: Painter, iconBackground: Color) {
    Image(
        painter = icon, contentDescription = "",
        modifier = Modifier.size(28.dp),
        colorFilter = if (iconBackground == Color.White) null else ColorFilter.tint(iconBackground)
    )
}

/** Half-width card: title and icon over one value with its unit. */
@Composable
fun SplitCard_V(
    title: String,
    value: String,
    unit: String,
    modifier: Modifier,
    icon: Painter,
    iconBackground: Color,
    onCardClick: () -> Unit
) {
    OverViewCardFrame(modifier.fillMaxHeight(), onCardClick) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                CardHeaderText(title)
                CardIcon(icon, iconBackground)
            }
            CardValueText(value, unit)
        }
    }
}

/** Full-width card: icon, title and one value with its unit in a row. */
@Composable
fun HorizontalCard(
    title: String,
    value: String,
    unit: String,
    modifier: Modifier,
    icon: Painter,
    iconBackground: Color,
    valueColor: Color,
    onCardClick: () -> Unit
) {
    OverViewCardFrame(modifier.fillMaxWidth(), onCardClick) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CardIcon(icon, iconBackground)
                CardHeaderText(title, Modifier.padding(start = 8.dp))
            }
            CardValueText(value, unit, valueColor)
        }
    }
}

/** Full-width card of a three-axis sensor: title and icon over the x, y and z values. */
@Composable
fun XyzHorizontalCard(
    title: String,
    x: String,
    y: String,
    z: String,
    unit: String,
    modifier: Modifier,
    icon: Painter,
    iconBackground: Color,
    onCardClick: () -> Unit
) {
    OverViewCardFrame(modifier.fillMaxWidth(), onCardClick) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                CardHeaderText("$title ($unit)")
                CardIcon(icon, iconBackground)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                listOf("X" to x, "Y" to y, "Z" to z).forEach { (axis, value) ->
                    Column {
                        Text(axis, style = TextStyle(color = Color.Gray, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
                        CardValueText(value, "")
                    }
                }
            }
        }
    }
}
