/*
 * Decides what back does on the sensor configuration page, based on the count that
 * getCountSensorPermissionOne returns for the view model: leave the screen, or raise the shared
 * dialog flag.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

internal class SensorConfigPageBackAction(
    private val mainViewModel: permissionViewmodel,
    private val navController: NavHostController,
    private val isShowDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val countPermission = getCountSensorPermissionOne(mainViewModel)
        // Only an exact zero keeps the user here, so any other count, negative included, pops the
        // back stack.
        if (countPermission != 0) {
            navController.popBackStack()
        } else {
            // No sensor permission granted yet: show the dialog instead of leaving
            isShowDialogDelegate.value = true
        }
    }
}
