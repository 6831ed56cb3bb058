package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zoho.iot.simulator.R

/**
 * A notice with one "ok": the title, and the message under it when there is one. "ok" and a
 * dismiss both call dismisssetIsShowDialog(false).
 */
@Composable
fun CommanDialogThree(
    message: String? = null,
    title: String,
    dismisssetIsShowDialog: (Boolean) -> Unit
) {
    AlertDialog(
        onDismissRequest = { dismisssetIsShowDialog(false) },
        confirmButton = {
            Text(
                text = "ok",
                modifier = Modifier.clickable { dismisssetIsShowDialog(false) },
                style = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
            )
        },
        title = {
            Text(
                text = title,
                style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
            )
        },
        text = if (message == null) null else {
            {
                Text(
                    text = message,
                    style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}
