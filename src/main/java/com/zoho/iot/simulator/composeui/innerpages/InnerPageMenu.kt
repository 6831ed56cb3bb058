/*
 * Draws the two corner overlays of a detail page: a faded caption at the top start, and a row at
 * the top end with the widget's name beside a home icon. Both take the caller's modifier, so the
 * parent places them. A tap on the icon runs onHome, which by default sends onHomeState through
 * onAction.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

// Top-start hint of a detail page.
@Composable
fun TipsBox(modifier: Modifier) {
    // Black at half alpha and 12 sp keeps this caption quieter than the name in MenuBox, which is
    // full black at 16 sp.
    Text(
        text = "Live readings of this session",
        modifier = modifier.padding(start = 24.dp, top = 16.dp),
        style = TextStyle(color = Color.Black.copy(alpha = 0.5f), fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
    )
}

// Top-end menu of a detail page: the widget's name and the home button, which sends onHomeState.
@Composable
fun MenuBox(
    modifier: Modifier,
    onAction: (DashBoardContract.Event) -> Unit,
    name: String,
    onHome: () -> Unit = { onAction(DashBoardContract.Event.onHomeState) }
) {
    // Vertical centring lines the 16 sp name up with the 24 dp icon.
    Row(modifier = modifier.padding(end = 24.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = name,
            style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
        )
        // Only the icon is clickable. The 12 dp start padding comes before size and clickable, so
        // it spaces the icon from the name without widening the 24 dp tap area.
        Icon(
            painter = painterResource(id = R.drawable.baseline_power),
            contentDescription = "Home",
            tint = Color.Black,
            modifier = Modifier.padding(start = 12.dp).size(24.dp).clickable(onClick = onHome)
        )
    }
}
