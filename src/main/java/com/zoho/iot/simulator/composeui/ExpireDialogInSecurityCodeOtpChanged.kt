/*
 * Text-change handler for the code field. An accepted edit clears any shown error and stores the
 * text, so "12345" is kept while "1234567" leaves both states as they were.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ExpireDialogInSecurityCodeOtpChanged(
    private val otpErrorState: MutableState<Boolean>,
    private val otpValueState: MutableState<String>,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        // Input longer than six characters is ignored
        if (it.length <= 6) {
            otpErrorState.value = false
            otpValueState.value = it
        }
    }
}
