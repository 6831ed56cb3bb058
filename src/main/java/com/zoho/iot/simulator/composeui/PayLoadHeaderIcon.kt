/*
 * Picks a drawable from a fixed integer index and draws it as a small header icon, so a row of
 * these can label payload columns by position; indices outside 0 to 14 fall back to a generic
 * "more" icon.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zoho.iot.simulator.R

internal object PayLoadHeaderIcon {
    @Composable
    operator fun invoke(
        index: Int
    ) {
        // Several indices share an icon: 4 to 6 all use the accelerometer drawable and 7 to 9 all
        // use the gyro drawable.
        val icon = when (index) {
            0 -> R.drawable.msg_icon
            1 -> R.drawable.time_icon
            2 -> R.drawable.location_icon
            3 -> R.drawable.altitude_icon
            4 -> R.drawable.dp_accelero
            5 -> R.drawable.dp_accelero
            6 -> R.drawable.dp_accelero
            7 -> R.drawable.dp_gyro_blue
            8 -> R.drawable.dp_gyro_blue
            9 -> R.drawable.dp_gyro_blue
            10 -> R.drawable.step_icon
            11 -> R.drawable.dp_pir
            12 -> R.drawable.dp_battery
            13 -> R.drawable.dp_pressure_blue
            14 -> R.drawable.dp_bright
            else -> R.drawable.more_horiz
        }
        // Padding comes after size, so it is taken from inside the 30dp box: the image gets 30dp
        // of width but only 30 - 8 - 4 = 18dp of height.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .padding(top = 8.dp, bottom = 4.dp),
        )
    }
}
