/*
 * Shows two modal alert dialogs in Jetpack Compose that report the user's choice through a Boolean
 * callback. AlterMessage shows a caller-given title and message on a white surface with a single
 * ok action, while isAlterMessage shows a fixed title from a string resource on the theme's
 * primary color with ok and Cancel. Neither dialog closes itself, so the caller must stop
 * composing it once the callback fires.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.R

/**
 * Only tapping the ok text reports a result, and that result is always true; the empty
 * onDismissRequest means back presses and outside taps are ignored.
 */
@Composable
fun AlterMessage(title: String,message:String, onclick:(Boolean)->Unit) {
    // Title and message text are set to black so they stay readable against the fixed white
    // container whatever the theme is.
    AlertDialog(
        onDismissRequest = {

        },
        confirmButton = {

            Text(
                text = "ok",
                modifier = Modifier.clickable { onclick.invoke(true) }, style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
                    )
            )
        },
        dismissButton = {
        },
        title = {
            Text(
                text = title, style =
                    TextStyle(
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
                    )
            )
        },
        text = {
            Text(
                text = message,
                style =
                TextStyle(
                    color = Color.Black,
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ))
        },
        containerColor = Color.White,
        textContentColor = Color.Black
    )
}
/**
 * Inside isAlterMessage, the parameter with the same name shadows this top-level var.
 */
var message:String = ""
/**
 * Tapping ok calls the callback with true and tapping Cancel calls it with false; the 16 dp end
 * padding on Cancel keeps it apart from ok.
 */
@Composable
fun isAlterMessage(message: String, onclick:(Boolean)->Unit){

    // Title and body text are white to contrast with the primary-colored container, and as in
    // AlterMessage, dismiss requests do nothing.
    AlertDialog(
        onDismissRequest = {

        },
        confirmButton = {

            Text(
                text = "ok",
                modifier = Modifier.padding(0.dp).clickable { onclick.invoke(true) }, style =
                    TextStyle(
                        color = Color(0xff017DDB),
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
                    )
            )
        },
        dismissButton = {
            Text(
                text = "Cancel",
                modifier = Modifier.padding(start=0.dp,top=0.dp,end=16.dp,bottom=0.dp).clickable { onclick.invoke(false) }, style =
                    TextStyle(
                        color = Color(0xff017DDB),
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
                    )
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.Device_Instance), style =
                    TextStyle(
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
                    )
            )
        },
        text = {
            Text(
                text = message,
                style =
                TextStyle(
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)),

                ))
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )

}
