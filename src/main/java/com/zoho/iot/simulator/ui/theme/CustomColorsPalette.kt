package com.zoho.iot.simulator.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colours beside the Material scheme that the payload table's cells take (PayLoadTableItems). */
data class CustomColorsPalette(
    val pureWhite: Color = Color.White,
    val pureBlack: Color = Color.Black,
    val boxColor: Color = insideViewer,
    val dashBoardLabelName: Color = textdark
)

val LocalCustomColorsPalette = staticCompositionLocalOf { CustomColorsPalette() }
