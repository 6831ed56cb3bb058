package com.zoho.iot.simulator.composeui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zoho.iot.simulator.R

// The map details page's title font, from the app's own font files.
val deftoneStylesFamily = FontFamily(Font(R.font.zoho_puvi_medium, FontWeight.Light))
