package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.R

/**
 * Asked after the permission request was refused: "Settings" passes true (the caller opens the
 * app's settings page), "Cancel" and a dismiss pass false.
 */
@Composable
fun AlterPage(onClick: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onClick(false) },
        confirmButton = {
            Text(
                text = "Settings",
                modifier = Modifier.clickable { onClick(true) },
                style = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
            )
        },
        dismissButton = {
            Text(
                text = "Cancel",
                modifier = Modifier.padding(end = 16.dp).clickable { onClick(false) },
                style = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
            )
        },
        title = {
            Text(
                text = "Permission required",
                style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
            )
        },
        text = {
            Text(
                text = "The permission was denied. Allow it in the app settings to use this sensor.",
                style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}
