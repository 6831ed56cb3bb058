/*
 * Keyboard action handler that compares the entered code with ZohoSimulator.isAppEnableKey() using
 * equality. A matching code leaves both states unchanged, and nothing else happens here.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

import com.zoho.iot.simulator.ZohoSimulator

internal class ExpireDialogInSecurityCodeSubmit(
    private val otpValueState: MutableState<String>,
    private val otpErrorState: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(it: KeyboardActionScope) {
        // A wrong code flags the error and clears the input
        if (ZohoSimulator.isAppEnableKey() != otpValueState.value) {
            otpErrorState.value = true
            otpValueState.value = ""
        }
    }
}
