/*
 * Shows a Material alert dialog saying the network is missing: a white title and message on the
 * theme's primary colour, with one blue text button. No dismissButton is given, so the confirm
 * slot holds the only button. Its click handler comes from NetWorkDialogThreeDismissTrue, given
 * onCallBack.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

/** The "No Internet" dialog: it stays until "Try Again", which hands true to onCallBack. */
@Composable
fun NetWorkDialogThree(onCallBack: (Boolean) -> Unit) {
    // AlertDialog never hides itself. Back presses and outside taps only call onDismissRequest,
    // here NetWorkDialogThreeNoOp, so whether the dialog goes away depends on the caller's state.
    AlertDialog(
        onDismissRequest = NetWorkDialogThreeNoOp,
        icon = { Image(painter = painterResource(id = R.drawable.no_network), contentDescription = null, modifier = Modifier.size(40.dp)) },
        title = { Text(text = "No Internet", style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))) },
        text = { Text(text = "Check your connection and try again.", style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))) },
        confirmButton = {
            TextButton(onClick = NetWorkDialogThreeDismissTrue(onCallBack)) {
                // The button label comes from Constant.TRY_AGAIN while the title and message are
                // literals, so changing the wording means editing both places.
                Text(text = Constant.TRY_AGAIN, style = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}
