/*
 * Renders the error line of the expiry dialog as centred, error-coloured text, shown only while
 * the shared error flag is true.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

internal class ExpireDialogInvalidKeyText(private val otpError: MutableState<Boolean>) :
    @Composable() () -> Unit {

    @Composable()
    override fun invoke() {
        // Reading otpError.value during composition makes this recompose when the flag changes,
        // and nothing is emitted while it is false.
        if (otpError.value) {
            Text(
                text = "Invalid Test Key",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
