/*
 * No-argument action that, on each call, navigates the held NavHostController to the sensor edit
 * screen's route.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.navigator.Screens

public class ConfigDialogOneNavigateAction(private val navController: NavHostController) :
        () -> Unit {
    override fun invoke() {
        navController.navigate(Screens.SensorEditPage.route)
    }
}
