/*
 * Shows a looping Lottie loader in a Compose dialog that neither back nor an outside tap can
 * close, so it disappears only when its caller stops composing it.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zoho.iot.simulator.R

/** A blocking loader shown while the sign-in runs; it cannot be dismissed by the user. */
@Composable
fun ProgressDialog() {
    // Both dismiss gestures are switched off in the properties, and any dismiss request goes to
    // ProgressDialogNoOp.
    Dialog(
        onDismissRequest = ProgressDialogNoOp,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // composition stays null until the raw resource loads, so the first frames draw no
        // animation.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.load_white))
        LottieAnimation(composition = composition, modifier = Modifier.size(60.dp), iterations = LottieConstants.IterateForever)
    }
}
