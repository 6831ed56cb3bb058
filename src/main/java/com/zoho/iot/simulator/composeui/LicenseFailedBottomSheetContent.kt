/*
 * Draws a centered failure panel with an icon, a headline, an optional description and an "ok"
 * button that hands control back through onDismiss. The class only holds the two texts and the
 * callback. Composable code calls the instance like a function to draw the panel, and any closing
 * of the sheet is left to the caller's callback.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R

/**
 * content is the headline, where an empty string falls back to a default message; descContent is
 * an optional detail paragraph; onDismiss runs on each tap of the button.
 */
class LicenseFailedBottomSheetContent(val content: String,val descContent : String, val onDismiss: () -> Unit) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The padding is applied after the 70dp size, so it eats into that box: the icon
                // is painted in roughly 70 by 54dp, and the 16dp below it doubles as the gap to
                // the headline.
                Image(
                    painter = painterResource(id = R.drawable.failed_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(70.dp)
                        .padding(bottom = 16.dp),
                )
                // Because content is a non-null String, the null check never matters, and only an
                // empty string selects the built-in failure message; for example, passing "" shows
                // "Device creation failed, Please try again!".
                Text(
                    text = if (content.isNullOrEmpty()) "Device creation failed, Please try again!" else content,
                    Modifier.padding(bottom = 14.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                R.font.zoho_puvi_bold,
                            ),
                        ),
                    ),
                )
                // An empty description drops this block entirely, so the button sits directly
                // under the headline's 14dp bottom padding.
                if (descContent.isNotEmpty()) {
                    // The text spans the full width and is left-aligned rather than centered like
                    // the headline, with an asymmetric 16dp start and 8dp end inset and 80%
                    // opacity.
                    Text(
                        text = descContent,
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 8.dp, bottom = 16.dp),
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.8F),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_medium,
                                )
                            ),
                            textAlign = TextAlign.Left
                        )
                    )
                }
                // The height stays at 50dp, and the horizontal padding narrows the button to the
                // full width minus 48dp.
                MainButton(
                    "ok",
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(start = 24.dp, end = 24.dp),
                ) { onDismiss.invoke() }
            }
        }
    }
}
