/*
 * Two composables share one countdown display: the overload with a TimerViewModel turns its
 * LiveData streams into Compose state, and the overload with plain values lays out the indicator.
 * Each emission from the model recomposes the stateless overload, so the display follows the model
 * without holding state of its own.
 */
package com.zoho.iot.simulator.composeui.timecounter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CountDownView(model: TimerViewModel = TimerViewModel()) {

    // Until the model emits, the text shows the full countdown: 6000 ms formats as "00:06".
    val time by model.time.observeAsState(Utility.formatTime(Utility.TIME_COUNTDOWN))
    // Progress starts at 1.0f before the first emission.
    val progress by model.progress.observeAsState(1.0f)
    val isPlaying by model.isPlaying.observeAsState(false)
    val celebrate by model.celebrate.observeAsState(false)

    CountDownView(time = time, progress = progress, isPlaying = isPlaying, celebrate = celebrate,
        optionSelected = {})

}

@Composable
fun CountDownView(time: String, progress: Float, isPlaying: Boolean, celebrate: Boolean, optionSelected: () -> Unit) {

    // IntrinsicSize.Max makes the column as wide as its widest child's maximum intrinsic width.
    Column(
        Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        CountDownIndicator(
            modifier = Modifier,
            currentProgress = progress,
            time = time,
            textSize = 100,
            strokeWidth = 12
        )
    }
}
