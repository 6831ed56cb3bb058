package com.zoho.iot.simulator.composeui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

private val dialogTitleStyle
    @Composable get() = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
private val dialogTextStyle
    @Composable get() = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
private val dialogButtonStyle
    @Composable get() = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))

/** The app's notice: a title, an optional message, a confirm and an optional cancel button that run the given actions. */
@Composable
internal fun DashBoardAlert(
    title: String,
    message: String?,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String?,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = confirmText, style = dialogButtonStyle) }
        },
        dismissButton = if (dismissText == null) null else {
            { TextButton(onClick = onDismiss) { Text(text = dismissText, style = dialogButtonStyle) } }
        },
        title = { Text(text = title, style = dialogTitleStyle) },
        text = if (message == null) null else {
            { Text(text = message, style = dialogTextStyle) }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}

/** The session failed: "ok" or a dismiss hands false to onDismiss. */
@Composable
fun CommanDialog(message: String, onDismiss: (Boolean) -> Unit) {
    val dismiss = CommanDialogDismissFalse(onDismiss)
    DashBoardAlert(message, null, Constant.OK, dismiss, null, dismiss)
}

/** "Device Disconnected": "ok" or a dismiss hands false to onDismiss. */
@Composable
fun CommanDialogOne(message: String, onDismiss: (Boolean) -> Unit) {
    val dismiss = CommanDialogOneDismissFalse(onDismiss)
    DashBoardAlert(message, null, Constant.OK, dismiss, null, dismiss)
}

/** A notice that can be kept (true) or closed (false). */
@Composable
fun CommanDialogTwo(message: String, onDismiss: (Boolean) -> Unit) {
    DashBoardAlert(
        message, null, Constant.OK, CommanDialogTwoDismissTrue(onDismiss),
        Constant.CANCEL, CommonDialogTwoInCancelDismissFalse(onDismiss)
    )
}

/** A notice that stays on the page it is shown on: "ok" or a dismiss hands false to onDismiss. */
@Composable
fun CommanDialogWithoutRedirect(title: String, onDismiss: (Boolean) -> Unit) {
    val dismiss = CommanDialogWithoutRedirectDismissFalse(onDismiss)
    DashBoardAlert(title, null, Constant.OK, dismiss, null, dismiss)
}

/** Stop button: true stops the session, false keeps it. */
@Composable
fun DisconnectDeviceDialog(onAction: (Boolean) -> Unit) {
    DashBoardAlert(
        "Disconnect Device", "Are you sure you want to disconnect the device?",
        "Disconnect", { onAction(true) }, Constant.CANCEL, { onAction(false) }
    )
}

/** Back while connected: true stops the session and leaves, false stays. */
@Composable
fun DisconnectDeviceAndGoBackDialog(onAction: (Boolean) -> Unit) {
    DashBoardAlert(
        "Disconnect Device", "The device is connected. Do you want to disconnect it and go back?",
        "Disconnect", { onAction(true) }, Constant.CANCEL, { onAction(false) }
    )
}

/** The app was left during a session, which ended it. */
@Composable
fun isBackgroundDialog(onConfirm: () -> Unit) {
    DashBoardAlert("Device Disconnected", "The device was disconnected while the app was in the background.", Constant.OK, onConfirm, null, onConfirm)
}

/** Reset warning: cancel (or a dismiss) runs callOnOk, "Reset" runs callDismiss, as both menus pass them. */
@Composable
fun DeleteDialogMvi(title: String, content: String, callOnOk: () -> Unit, callDismiss: () -> Unit) {
    DashBoardAlert(
        title, content, "Reset", DeleteDialogMviOnValue(callDismiss),
        Constant.CANCEL, DeleteDialogMviOnValue(callOnOk)
    )
}

/** Sign-out warning: cancel (or a dismiss) runs onDismissClick, "Sign Out" runs confirmExitClick. */
@Composable
fun SignOutDialogMvi(title: String, content: String, onDismissClick: () -> Unit, confirmExitClick: () -> Unit) {
    DashBoardAlert(
        title, content, Constant.SIGN_OUT, SignOutDialogMviClick(confirmExitClick),
        Constant.CANCEL, SignOutDialogMviClick(onDismissClick)
    )
}
