package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.composeui.navigator.Screens

/**
 * Handles the multiple-permission result map, keyed by permission with the granted flag as value.
 */
internal class LoginPagePermissionHandler(private val navController: NavHostController) :
    (Map<String, Boolean>) -> Unit {
    override operator fun invoke(
        resultMap: Map<String, Boolean>
    ) {
        // True only if every permission was granted. An empty map counts as not granted, so at least
        // one result is required.
        if (resultMap.isNotEmpty() && resultMap.values.all { it }) {
            Prefs.putBoolean("PermissionRequired", true)
            navController.navigate(Screens.Camera.route)
        } else {
            Prefs.putBoolean("PermissionRequired", false)
        }
    }
}
