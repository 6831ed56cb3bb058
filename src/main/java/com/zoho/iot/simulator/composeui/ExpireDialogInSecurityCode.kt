/*
 * Shows a modal test-key dialog built from four pieces of local state: the typed key, an error
 * flag, the agree flag and a remembered error-text composable that reads the error flag. Typing
 * goes through a change handler that gets both the key and the error flag; the keyboard Done
 * action submits through ExpireDialogInSecurityCodeSubmit, and the Verify button through
 * ExpireDialogVerifyClick with the same key and error states. The agree row is the only thing that
 * enables Verify, so the order is agree, then enter the key, then verify.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

/**
 * The licence gate: the privacy terms to agree to and the 6-character test key, checked against
 * ZohoSimulator.isAppEnableKey() by ExpireDialogVerifyClick (which writes the install marker and
 * calls onDismiss(true) on a match; a wrong key shows "Invalid Test Key"). Back and outside taps do
 * nothing, so the dialog only closes through a matching key.
 */
@Composable
fun ExpireDialogInSecurityCode(onDismiss: (Boolean) -> Unit) {
    val otpValue = remember { mutableStateOf("") }
    val otpError = remember { mutableStateOf(false) }
    val isAgree = remember { mutableStateOf(false) }
    // Built once, it reads otpError each time it is invoked below, so the message comes and goes
    // with the flag without being rebuilt.
    val invalidKeyText = remember { ExpireDialogInvalidKeyText(otpError) }
    Dialog(
        onDismissRequest = ExpireDialogInSecurityCodeEmpty,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Test Key", style = TextStyle(color = Color.Black, fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))))
            Text(text = Constant.PRIVACY_CONTENT, style = TextStyle(color = Color.Black, fontSize = 13.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
            // The whole row is toggleable with the Checkbox role, and the Checkbox's own
            // onCheckedChange is null, so a tap on either the box or the label goes through the
            // row's one handler and is announced as a single checkbox.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.toggleable(value = isAgree.value, role = Role.Checkbox, onValueChange = ExpireDialogInSecurityCodeAgree(isAgree))
            ) {
                Checkbox(checked = isAgree.value, onCheckedChange = null)
                Text(text = "I agree", style = TextStyle(color = Color.Black, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
            }
            // The change handler gets otpError as well as otpValue, so editing the text can change
            // the error state in the same step.
            OutlinedTextField(
                value = otpValue.value,
                onValueChange = ExpireDialogInSecurityCodeOtpChanged(otpError, otpValue),
                label = { Text("Enter Test Key") },
                singleLine = true,
                isError = otpError.value,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = ExpireDialogInSecurityCodeSubmit(otpValue, otpError)),
                modifier = Modifier.fillMaxWidth()
            )
            invalidKeyText()
            // Verify opens only once the terms are agreed to.
            Button(
                onClick = ExpireDialogVerifyClick(onDismiss, otpValue, otpError), enabled = isAgree.value,
                modifier = Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF017DDB), contentColor = Color.White)
            ) {
                Text(text = "Verify", style = TextStyle(fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
            }
        }
    }
}
