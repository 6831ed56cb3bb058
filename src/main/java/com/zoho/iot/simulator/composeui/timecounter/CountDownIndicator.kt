package com.zoho.iot.simulator.composeui.timecounter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A ring filled to currentProgress (0 to 1) around the time text; textSize is in sp and
 * strokeWidth in dp, and the ring is three times the text size wide.
 */
@Composable
fun CountDownIndicator(modifier: Modifier, currentProgress: Float, time: String, textSize: Int, strokeWidth: Int) {
    Box(modifier.size((textSize * 3).dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            progress = { currentProgress },
            modifier = Modifier.size((textSize * 3).dp),
            strokeWidth = strokeWidth.dp
        )
        Text(text = time, fontSize = textSize.sp)
    }
}
