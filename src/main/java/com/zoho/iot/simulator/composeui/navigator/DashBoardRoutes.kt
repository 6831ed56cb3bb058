package com.zoho.iot.simulator.composeui.navigator

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.CollapseDashboard
import com.zoho.iot.simulator.composeui.ConfigMainPage
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.viewmodel.MainViewModel

/** device_connect_route: the configuration overview and "Slide to Connect" on their own. */
@Composable
fun ConnectDevicePage(
    navController: NavHostController,
    uiState: DashBoardContract.DashBoardUiState,
    onEvent: (DashBoardContract.Event) -> Unit,
    loginOnEvent: (LoginContract.Event) -> Unit
) {
    ConfigMainPage(navController, uiState, onEvent, loginOnEvent)
}

/** dashboard_inner_route: the MainViewModel dashboard (CollapseDashboard), its view model kept by the activity. */
@Composable
fun DashBoardInnerPage(navController: NavHostController) {
    val mainViewModel: MainViewModel = viewModel(LocalContext.current as ComponentActivity)
    CollapseDashboard(navController, mainViewModel)
}
