/*
 * Decides where to go after a success callback. It opens the dashboard when every sensor
 * permission is already granted and the permission page otherwise, then clears the camera view
 * model's device model.
 */
package com.zoho.iot.simulator.composeui

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.permissionhandler.getSensorPermission
import com.zoho.iot.simulator.viewmodel.CameraViewModel

class SuccessNavigationCallback(private val navController: NavHostController, private val mainViewModel: CameraViewModel): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Because all() is true for an empty list, having no sensor permissions to check leads
        // straight to the dashboard.
        if (getSensorPermission().all {
                ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
            }) {
            navController.navigate(Screens.DashBoard.route)
        } else {
            navController.navigate(Screens.PermissionPage.route)
        }
        // This runs after either navigate call.
        mainViewModel.deviceModelClear()
    }

}
