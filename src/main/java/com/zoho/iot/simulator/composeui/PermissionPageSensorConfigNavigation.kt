/*
 * Callback taking a Boolean that, when invoked, navigates the held NavHostController to the
 * Screens.SensorConfigPage route.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.navigator.Screens

class PermissionPageSensorConfigNavigation(
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override fun invoke(
        it: Boolean
    ) {
        navController.navigate(Screens.SensorConfigPage.route)

    }
}
