/*
 * Composable screen that greets the signed-in user, offers logout through a power icon, and lets
 * the user reach the camera screen only once runtime permissions are granted. The scan button
 * checks every entry in the shared permissions list and goes straight to Camera if all are held.
 * Otherwise it launches a multi-permission request, and the callback records the outcome in the
 * "PermissionRequired" preference. The next press reads that flag: if the last request was denied,
 * the app's settings page opens before the request is launched again.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.permissionhandler.permissions
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.LoginViewModel

@Composable
fun ScanPageUi(navController: NavHostController, mainViewModel: LoginViewModel) {
    AppTheme {
        // Assumes the composable is hosted directly in an Activity; any other context throws
        // ClassCastException here. The Activity is needed for finish() and startActivity().
        val context = LocalContext.current as Activity
        // Back closes the whole activity instead of popping the navigation stack, so the user
        // cannot go back to earlier screens from here.
        BackHandler { context.finish() }
        val permissionResult = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // The isNotEmpty guard is needed because all() on an empty map returns true, so an
            // empty result would otherwise count as a grant. For example, a result of
            // {camera=true, location=false} fails all() and stores false.
            if (it.isNotEmpty() && it.values.all { granted -> granted }) {
                // Storing true means the next press that still finds a missing permission requests
                // it directly instead of opening settings first.
                Prefs.putBoolean("PermissionRequired", true)
                navController.navigate(Screens.Camera.route)
            } else {
                Prefs.putBoolean("PermissionRequired", false)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)) {
                val (header1, header2P1, header2P2, backButton) = createRefs()
                // Power icon pinned 16dp from the top and end edges; tapping it logs out.
                Image(
                    painter = painterResource(id = R.drawable.baseline_power), contentDescription = "image description",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).width(30.dp).height(30.dp).constrainAs(backButton) {
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }.clickable (
                        onClick = {
                            val currentUser = ZohoSimulator.getSdk().getCurrentUser()
                            if (currentUser != null) {
                                // Logout only starts when the SDK reports a current user; with no
                                // user the tap does nothing.
                                ZohoSimulator.getSdk().logoutAndRemove(false, currentUser, object :
                                    IAMOAuth2SDK.OnLogoutListener {
                                    // View model state is reset before navigating to Login, so the
                                    // login screen starts from a logged-out state.
                                    override fun onLogoutSuccess() {
                                        mainViewModel.logoutScreen()
                                        navController.navigate(Screens.Login.route)
                                    }

                                    override fun onLogoutFailed() {
                                    }
                                })
                            }
                        }
                    )
                )
                // Decorative image placed 80dp above the text column; its empty click handler only
                // takes the tap.
                Image(
                    painter = painterResource(id = R.drawable.scan_image), contentDescription = "image description",
                    modifier = Modifier.padding(vertical = 8.dp).width(350.dp).height(350.dp).constrainAs(header1) {
                        start.linkTo(parent.start)
                        bottom.linkTo(header2P1.top, 80.dp)
                    }.clickable (
                        onClick = {}
                    )
                )
                // The layout is chained upward from the bottom: the button sits 36dp above the
                // bottom edge, this column 32dp above the button, and the image 80dp above the
                // column.
                Column(horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth().constrainAs(header2P1) {
                    bottom.linkTo(header2P2.top, 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                    PageIndicator(numberOfPage = 2, currentPage = 1, modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 12.dp, end = 14.dp))
                    HeaderText(modifier = Modifier.padding(start = 14.dp, top = 12.dp, end = 14.dp), text = "Welcome!")
                    // Shows an empty line when no user name has been stored in preferences.
                    SubHeaderText(
                        text = Prefs.getString("current_user_name", ""), modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp),
                    )
                    ParagraphText(
                        text = "Scan to connect your smartphone as IOT device with to Zoho IOT and experience the the Zoho IOT application in a jiffy",
                        modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp)
                    )
                }
                MainButton(text = "Scan QR Code", modifier = Modifier.fillMaxWidth()
                    .height(50.dp)
                    .padding(start = 14.dp, end = 14.dp)
                    .constrainAs(header2P2) {
                        bottom.linkTo(parent.bottom, margin = 36.dp)
                        start.linkTo(parent.start, margin = 14.dp)
                        end.linkTo(parent.end, margin = 14.dp)
                    }, onClick = {
                        var allGranted = true
                        for (permission in permissions) {
                            // Checks each permission against the application context and stops at
                            // the first one not granted, so a single missing permission is enough
                            // to trigger a request.
                            if (ContextCompat.checkSelfPermission(
                                    ZohoSimulator.applicationContext(),
                                    permission
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                allGranted = false
                                break
                            }
                        }

                        if (allGranted) {
                            navController.navigate(Screens.Camera.route)
                        } else {
                            // After a denial, send the user to the app's settings page to grant permissions manually
                            if (!Prefs.getBoolean("PermissionRequired", true)) {
                                // The flag is written as false again, so the settings route is
                                // taken on every later press until a request callback stores true.
                                Prefs.putBoolean("PermissionRequired", false)
                                val intent = Intent()
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for
                                // this app's own package opens this app's details page in system
                                // settings.
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri =
                                    Uri.fromParts("package", context.packageName, null)
                                intent.data = uri
                                context.startActivity(intent)
                            }
                            // Runs on both denied paths, after settings has been opened as well,
                            // so the callback above sets the flag again from the fresh result.
                            permissionResult.launch(permissions)
                        }
                    }
                )
            }
        }
    }
}
