package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.Composable

/**
 * Asked after the permission request was refused: "Settings" passes true (the caller opens the
 * app's settings page), "Cancel" and a dismiss pass false.
 */
@Composable
fun AlterPage(onClick: (Boolean) -> Unit) {
    DashBoardAlert(
        "Permission required", "The permission was denied. Allow it in the app settings to use this sensor.",
        "Settings", { onClick(true) }, "Cancel", { onClick(false) }
    )
}
