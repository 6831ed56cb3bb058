/*
 * Gates navigation to the camera screen on permissions. Each entry in the permissions list is
 * checked against the application context. At the first one that is not granted, the code may
 * first open the app's settings page, then launches a permission request and returns. Only when
 * every entry is granted does it send ResetAllMethods and then navigate to the camera route. The
 * Boolean argument is never read.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.permissions

internal class ScannerViewPermissionNav(
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
    private val permissionHandle: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : Function1<Boolean, Unit> {
    override fun invoke(isPermissionRequired: Boolean) {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    ZohoSimulator.applicationContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The settings page opens only when PermissionRequired is stored as false. While
                // the key is unset, the default of true skips this branch.
                if (!Prefs.getBoolean("PermissionRequired", true)) {
                    Prefs.putBoolean("PermissionRequired", false)
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
                // The whole permissions array is requested, not only the missing entry, and this
                // happens even after the settings page was started.
                permissionHandle.launch(permissions)
                return
            }
        }
        // Reached only when no ungranted permission was found, which includes the case of an empty
        // list.
        onAction.invoke(DashBoardContract.Event.ResetAllMethods)
        navController.navigate(Screens.Camera.route)
    }
}
