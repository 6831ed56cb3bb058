/*
 * Builds the More menu and the About dialog shared by the config page and the dashboard. The menu
 * is always expanded while composed: its caller decides whether to compose it, and every choice,
 * dismiss included, goes back through one (Boolean, Int) callback. AboutAlert keeps its own title
 * and web-view flag, swapping the About text for an embedded licences page and back without
 * closing the dialog.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

/**
 * The More menu of the config page and the dashboard. Each item closes the menu and hands its
 * dialog number to onEvent: 0 reset the device, 1 sign out, 2 about; an outside tap hands 3 (none).
 */
@Composable
fun DropDownBox(onEvent: (Boolean, Int) -> Unit) {
    val style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
    // expanded is fixed to true, so the menu only hides when the caller stops composing it after
    // onEvent.
    DropdownMenu(expanded = true, onDismissRequest = DropDownBoxSelectOption3(onEvent), modifier = Modifier.background(MaterialTheme.colorScheme.primary)) {
        DropdownMenuItem(text = { Text("Reset Device", style = style) }, onClick = DropDownBoxSelectOption0(onEvent))
        DropdownMenuItem(text = { Text(Constant.SIGN_OUT, style = style) }, onClick = DropDownBoxSelectOption1(onEvent))
        DropdownMenuItem(text = { Text("About", style = style) }, onClick = DropDownBoxSelectOption2(onEvent))
    }
}

/**
 * About the app, with its version; "Open Source Licenses" shows the licences page in place, whose
 * Back returns to About; Back on About (or a dismiss) calls click.
 */
@Composable
fun AboutAlert(openDialog: Boolean, click: () -> Unit) {
    // Returning before any remember drops the title and web-view state while closed, so each
    // reopening starts on the About text.
    if (!openDialog) return
    val context = LocalContext.current
    val isWebView = remember { mutableStateOf(false) }
    val titleValue = remember { mutableStateOf("About") }
    // Keyed on click; it shares isWebView and titleValue with the licences action, which is how
    // Back tells the licences page from About.
    val back = remember(click) { AboutAlertBackAction(click, isWebView, titleValue) }
    // versionName may be null, and then the line reads "Version " with nothing after it.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    val textStyle = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
    val buttonStyle = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    // A dismiss calls click directly, so even from the licences page it closes the whole dialog,
    // unlike Back.
    AlertDialog(
        onDismissRequest = click,
        title = { Text(titleValue.value, style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))) },
        text = {
            if (isWebView.value) {
                AndroidView(factory = LicenseWebViewFactory, modifier = Modifier.fillMaxWidth().height(400.dp))
            } else {
                Column {
                    Text(Constant.SMART_IOT_DEVICE, style = textStyle)
                    Text("Version $version", style = textStyle)
                    // Remembered without keys, so the action keeps the same two state objects for
                    // as long as the dialog stays composed.
                    TextButton(onClick = remember { AboutAlertLicensesAction(isWebView, titleValue) }) {
                        Text("Open Source Licenses", style = buttonStyle)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = back) { Text("Back", style = buttonStyle) } },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}
