/*
 * Builds the app's navigation graph by binding Screens routes to composable pages and deciding
 * where the user starts. The MVI pages receive the dashboard view model's current state plus a
 * callback that forwards events to it. Other pages receive the NavHostController, some with the
 * older MainViewModel, and navigate themselves. The dashboard, login and camera view models are
 * created or passed in once per composition of Navigator and shared by every route that uses them.
 * The start route comes from sign-in state and two stored preferences, and the five sensor detail
 * pages share one back-and-home handler.
 */
package com.zoho.iot.simulator.composeui.navigator

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.iot.simulator.activity.MainActivity
import com.zoho.iot.simulator.composeui.CameraPage
import com.zoho.iot.simulator.composeui.CollapseDashboard
import com.zoho.iot.simulator.composeui.ConfigMainPage
import com.zoho.iot.simulator.composeui.DashBoardMvi
import com.zoho.iot.simulator.composeui.LoginMvi
import com.zoho.iot.simulator.composeui.MapDetails
import com.zoho.iot.simulator.composeui.PermissionPage
import com.zoho.iot.simulator.composeui.SensorConfigPage
import com.zoho.iot.simulator.composeui.SensorEditPage
import com.zoho.iot.simulator.composeui.innerpages.AcceleroInner
import com.zoho.iot.simulator.composeui.innerpages.AltitudeInner
import com.zoho.iot.simulator.composeui.innerpages.BatteryInner
import com.zoho.iot.simulator.composeui.innerpages.LightInner
import com.zoho.iot.simulator.composeui.innerpages.GyroInner
import com.zoho.iot.simulator.composeui.innerpages.PressureInner
import com.zoho.iot.simulator.composeui.innerpages.StepsInner
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.CameraViewModel
import com.zoho.iot.simulator.viewmodel.LoginMviViewModel
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

@Composable
fun Navigator(dashBoardViewModel: MainMviViewModel, activity: MainActivity) {
    // Built with a plain constructor, not viewModel(), so a new instance is made on each
    // composition of Navigator and is not kept in a ViewModelStore.
    val cameraViewModel = CameraViewModel()
    val loginViewModel = LoginMviViewModel(activity)
    val localContext: Context = LocalContext.current
    val navController = rememberNavController()
    // dashboard_inner_route and the battery, light and map pages read the old view model, kept by the activity.
    val mainViewModel: MainViewModel = viewModel(activity)
    // One handler serves the pressure, accelerometer, gyro, steps and altitude routes, so all five
    // leave their page the same way.
    val detailOnEvent = detailPageEvents(dashBoardViewModel, navController)

    NavHost(
        navController = navController,
        startDestination = getStartDestination(localContext)
    ) {
        composable(route = Screens.Login.route) {
            // The login page gets both callbacks, so its events can drive the dashboard view model
            // as well as the login one.
            LoginMvi(
                uiState = loginViewModel.uiState.collectAsState().value,
                navController = navController,
                onEvent = {
                    loginViewModel.setEvent(it)
                }, dashBoardOnEvent = {
                    dashBoardViewModel.setEvent(it)
                })
        }
        composable(route = Screens.Scanner.route) {
            // The scanner page gets only the controller and shares no view model with the other
            // routes.
            ScannerPage(navController)
        }
        composable(route = Screens.Camera.route) {
            CameraPage(navController, cameraViewModel)
        }
        composable(route = Screens.DeviceConnect.route) {
            // The configuration overview and "Slide to Connect" on their own.
            ConfigMainPage(navController, dashBoardViewModel.uiState.collectAsState().value, { dashBoardViewModel.setEvent(it) }, { loginViewModel.setEvent(it) })
        }
        composable(route = Screens.DashBoard.route) {
            // Notification navigation is routed to the login view model, while dashboard events go
            // to the MVI view model.
            DashBoardMvi(uiState = dashBoardViewModel.uiState.collectAsState().value,
                onEvent = {
                    dashBoardViewModel.setEvent(it)
                }, profileAddOnEvent = {
                }, navController = navController, navigateToNotification = {
                    loginViewModel.setEvent(it)
                })
        }
        composable(route = Screens.DashBoardInnerPage.route) {
            // The old view model's dashboard.
            CollapseDashboard(navController, mainViewModel)
        }
        composable(route = Screens.PermissionPage.route) {
            PermissionPage(navController)
        }
        composable(route = Screens.SensorConfigPage.route) {
            // Built inside the destination, so the config and edit pages never share one
            // permission view model instance.
            val permissionViewmodel: permissionViewmodel = permissionViewmodel();
            SensorConfigPage(navController, permissionViewmodel)
        }
        composable(route = Screens.SensorEditPage.route) {
            val permissionViewmodel: permissionViewmodel = permissionViewmodel();
            SensorEditPage(navController, permissionViewmodel)
        }
        composable(route = Screens.PressureDetailPage.route) {
            // collectAsState subscribes while this entry is composed, so the page redraws on each
            // new dashboard state.
            PressureInner(dashBoardViewModel.uiState.collectAsState().value, detailOnEvent)
        }
        composable(route = Screens.AcceleroDetailPage.route) {
            AcceleroInner(dashBoardViewModel.uiState.collectAsState().value, detailOnEvent)
        }
        composable(route = Screens.GyroDetailPage.route) {
            GyroInner(dashBoardViewModel.uiState.collectAsState().value, detailOnEvent)
        }
        composable(route = Screens.StepDetailsPage.route) {
            StepsInner(dashBoardViewModel.uiState.collectAsState().value, detailOnEvent)
        }
        composable(route = Screens.AltitudeDetailsPage.route) {
            AltitudeInner(dashBoardViewModel.uiState.collectAsState().value, detailOnEvent)
        }
        composable(route = Screens.BatteryDetailPage.route) {
            // These pages pop or navigate through the controller themselves instead of through
            // detailPageEvents.
            BatteryInner(navController, mainViewModel)
        }
        composable(route = Screens.LightDetailPage.route) {
            LightInner(navController, mainViewModel)
        }
        composable(route = Screens.MapDetailsPage.route) {
            MapDetails(navController, mainViewModel)
        }
    }
}

/** A detail page's events: back returns the view model to the overview and leaves the page's route; home does the same after its home state. */
fun detailPageEvents(dashBoardViewModel: MainMviViewModel, navController: NavHostController): (DashBoardContract.Event) -> Unit = {
    dashBoardViewModel.setEvent(it)
    if (it is DashBoardContract.Event.onHomeState) dashBoardViewModel.setEvent(DashBoardContract.Event.NavigateToUp)
    if (it is DashBoardContract.Event.NavigateToUp || it is DashBoardContract.Event.OnBackPressed ||
        it is DashBoardContract.Event.OnScreenClickForInnerChartScreen || it is DashBoardContract.Event.onHomeState) navController.popBackStack()
}

// Opens the dashboard only for a signed-in user with a stored host url and device id
fun getStartDestination(localContext: Context): String {
    // The sign-in check comes first, so preferences are never read for a signed-out user.
    return if (IAMOAuth2SDK.getInstance(localContext).isUserSignedIn) {
        // The default of "" makes a missing key count the same as an empty stored value.
        val hosturl = Prefs.getString("hosturl", "")
        if (hosturl.isNotEmpty()) {
            val deviceid = Prefs.getString("device_id", "")
            // For example, a signed-in user with a host url but an empty device_id skips this
            // branch and falls through to the login route.
            if (deviceid.isNotEmpty()) {
                Log.e("checkLog", "--in false")
                // This return leaves the function from inside the if expression, skipping the log
                // and the login result below it.
                return Screens.DashBoard.route
            }
        }
        // Reached only when the user is signed in but the host url or the device id is empty.
        Log.e("checkLog", "--true")
        Screens.Login.route

    } else {
        Log.e("checkLog", "--false")
        // Signed-out users always start on login, whatever the preferences hold.
        Screens.Login.route
    }

}
