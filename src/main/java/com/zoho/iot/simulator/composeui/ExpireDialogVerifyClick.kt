/*
 * Handles the verify click of a key-entry dialog by comparing the typed value with
 * ZohoSimulator.isAppEnableKey(). On a match it sends a feedback entry carrying the consent text,
 * stores the first-install marker and dismisses with true. On a mismatch it raises the error flag
 * and clears the input, and the dialog stays open.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.iot.simulator.ZohoSimulator

internal class ExpireDialogVerifyClick(
    private val onDismiss: (Boolean) -> Unit,
    private val otpValue: MutableState<String>,
    private val otpError: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        if (ZohoSimulator.isAppEnableKey() == otpValue.value) {
            AppticsFeedback.sendFeedback(
                AppticsFeedback.Type.FEEDBACK,
                "By installing and using the Zibot app, you agree to the collection and use of device and sensor details crucial for its functionality.  We prioritize your privacy and security with robust data protection measures. You retain the right to manage app permissions via your device settings.",
                true, true
            );
            // The stored value equals its own key, and SignOutDialogConfirm writes the same entry.
            Prefs.putString("is_app_install_first_time", "is_app_install_first_time")
            onDismiss.invoke(true)
        } else {
            // Setting otpError makes ExpireDialogInvalidKeyText show its message, and emptying
            // otpValue clears the field for a retry.
            otpError.value = true
            otpValue.value = ""
        }
    }
}
