/*
 * Draws a detail page's reading: the value with its unit, and the change since the previous
 * reading. Both are plain Rows driven only by their parameters, with placement left to the
 * caller's modifier.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R

// The big current value of a detail page with its unit after it, e.g. "1013.2 hPa".
@Composable
fun CardMainValueText(value: String, unit: String, modifier: Modifier = Modifier, color: Color = Color.White) {
    // Bottom alignment lines both texts up on the row's bottom edge. The unit's extra 4 dp of
    // bottom padding raises the 14 sp unit a little so it sits beside the base of the 32 sp value.
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        Text(
            text = value,
            style = TextStyle(color = color, fontSize = 32.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
        )
        Text(
            text = unit,
            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            style = TextStyle(color = color, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
        )
    }
}

// The change against the previous reading: a green arrow, up when icon is true and down otherwise,
// followed by the text.
@Composable
fun PercentageBox(modifier: Modifier = Modifier, text: String, icon: Boolean) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // One green drawable serves both directions: a rotation of 0 degrees points it up and 180
        // degrees points it down.
        Image(
            painterResource(R.drawable.arrowup_green), "",
            modifier = Modifier.size(10.dp).rotate(if (icon) 0f else 180f)
        )
        // The text stays white whatever icon is, so only the arrow shows which way the value
        // changed.
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = TextStyle(color = Color.White, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
        )
    }
}
