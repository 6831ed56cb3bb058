/*
 * Chooses what the dashboard route shows from the view model's connection state and turns state
 * changes into navigation. Effects keyed on single state fields run once per change: a logout
 * success opens the sign-in route, fetched credentials are sent back as connect details, and a
 * page choice opens its details route. Card events pass through cardOnEvent, which routes three
 * card types itself and forwards the rest to onEvent. A local home flag, raised by dialogVisible
 * and cleared on Connected, decides whether an ended session shows the restart panel or the
 * configuration page. LiveDashBoard keeps the session view's own dialog flags, back handling and a
 * two-page pager whose page is reported back as PagerSwitch.
 */
package com.zoho.iot.simulator.composeui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.composeui.timecounter.Utility
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DeviceConnectState
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.ui.theme.swipeButtonColor
import com.zoho.iot.simulator.utils.Constant

/**
 * dashboard_route. Not connected: the configuration overview with "Slide to Connect"
 * (ConfigMainPage). Connected: the live dashboard (countdown, Stop, Overview and Payload pages).
 * A finished session keeps the dashboard with the restart panel until back ("Go Home",
 * OnBackAction) returns to the configuration page.
 */
@Composable
fun DashBoardMvi(
    uiState: DashBoardContract.DashBoardUiState,
    onEvent: (DashBoardContract.Event) -> Unit,
    profileAddOnEvent: () -> Unit,
    navController: NavHostController,
    navigateToNotification: (LoginContract.Event) -> Unit
) {
    // Sign-out from the dashboard menu ends in the view model; a success opens the sign-in page.
    LaunchedEffect(uiState.deviceLogoutState) {
        // Only the change to Success acts: the login side gets OnLogoutPageEvent before the login
        // route is pushed, and because the effect is keyed on the state it does not repeat on
        // later recompositions.
        if (uiState.deviceLogoutState == DashBoardContract.DeviceLogOutObject.Success) {
            navigateToNotification(LoginContract.Event.OnLogoutPageEvent)
            navController.navigate(Screens.Login.route)
        }
    }
    // The credentials fetched for the configuration page are what the MQTT connect uses.
    LaunchedEffect(uiState.deviceCredentialState) {
        val credentials = uiState.deviceCredentialState
        if (credentials is DashBoardContract.DeviceCredentialState.OnSuccess) {
            // Only the OnSuccess branch gets here; the data fields go into
            // RegistrationDeviceDetails in constructor order: id, token, MQTT version, port,
            // server URL, user name.
            val data = credentials.response.successBody!!.data
            onEvent(DashBoardContract.Event.ConnectDetailsData(RegistrationDeviceDetails(
                data.device_id, data.device_token, data.mqtt_verstion, data.port, data.server_url, data.user_name)))
        }
    }
    // A card sent GotoDetailsPage: the view model names the page, the route shows it.
    LaunchedEffect(uiState.pageSwitcher) {
        // Any other value falls to else and opens nothing; the effect reruns only when
        // pageSwitcher changes, so the same value twice in a row opens no second page.
        when (uiState.pageSwitcher) {
            DashBoardContract.PageSwitcher.Altitude -> navController.navigate(Screens.AltitudeDetailsPage.route)
            DashBoardContract.PageSwitcher.Pressure -> navController.navigate(Screens.PressureDetailPage.route)
            DashBoardContract.PageSwitcher.Accel -> navController.navigate(Screens.AcceleroDetailPage.route)
            DashBoardContract.PageSwitcher.Gyro -> navController.navigate(Screens.GyroDetailPage.route)
            DashBoardContract.PageSwitcher.Step -> navController.navigate(Screens.StepDetailsPage.route)
            else -> {}
        }
    }
    // The battery, brightness and map cards lead to pages of the old view model, which the
    // dashboard's view model has no page for: their routes open at once.
    val cardOnEvent: (DashBoardContract.Event) -> Unit = { event ->
        when ((event as? DashBoardContract.Event.GotoDetailsPage)?.type) {
            "Battery" -> navController.navigate(Screens.BatteryDetailPage.route)
            "Brightness" -> navController.navigate(Screens.LightDetailPage.route)
            "Map" -> navController.navigate(Screens.MapDetailsPage.route)
            else -> onEvent(event)
        }
    }
    // The reset from the dashboard menu forgot the device: say so, then back to scanning.
    if (uiState.deviceAddDialog) {
        // The dialog is drawn on every composition while deviceAddDialog is true; its callback
        // sends OnCloseDialog before pushing the login route.
        CommanDialogOne(message = Constant.MODIFIED_MESSAGE) {
            onEvent(DashBoardContract.Event.OnCloseDialog)
            navController.navigate(Screens.Login.route)
        }
    }
    // OnBackAction after a session raises dialogVisible (the credential fetch of the configuration
    // page lowers it again): home stays until the next session connects.
    val home = remember { mutableStateOf(false) }
    // Keyed on both values, and Connected is checked first, so a new session clears home even if
    // dialogVisible is still raised. Trace: the timer ends (OnTimeFinished, home false) and the
    // restart panel shows; OnBackAction raises dialogVisible, home turns true and the config page
    // shows; the next Connected sets home false.
    LaunchedEffect(uiState.dialogVisible, uiState.deviceState) {
        if (uiState.deviceState is DeviceConnectState.Connected) home.value = false
        else if (uiState.dialogVisible) home.value = true
    }
    // Connected shows the running dashboard; the four ended states show the restart panel (ended =
    // true) unless home is set; every other state, such as not yet connected, shows the config
    // page.
    when (uiState.deviceState) {
        is DeviceConnectState.Connected -> LiveDashBoard(uiState, cardOnEvent, navigateToNotification, false)
        DeviceConnectState.OnTimeFinished, DeviceConnectState.OnDisConnect, DeviceConnectState.OnError,
        DeviceConnectState.OnTimeError ->
            if (home.value) ConfigMainPage(navController, uiState, onEvent, navigateToNotification)
            else LiveDashBoard(uiState, cardOnEvent, navigateToNotification, true)
        else -> ConfigMainPage(navController, uiState, onEvent, navigateToNotification)
    }
}

/**
 * The dashboard of a running (ended = false) or finished session: header with the More menu,
 * countdown and Stop, or the restart panel, then the Overview and Payload pages.
 */
@Composable
private fun LiveDashBoard(
    uiState: DashBoardContract.DashBoardUiState,
    onEvent: (DashBoardContract.Event) -> Unit,
    loginOnEvent: (LoginContract.Event) -> Unit,
    ended: Boolean
) {
    // Handed to the tab switch handler and the overview content, so their coroutine work is tied
    // to this composable and stops when it leaves.
    val scope = rememberCoroutineScope()
    val clickMenu = remember { mutableStateOf(false) }
    // clickMenu and showDialog are owned here but read and set by the header content; 3 is the
    // value the More menu hands for no dialog.
    val showDialog = remember { mutableStateOf(3) }
    val isAboutAlert = remember { mutableStateOf(false) }
    // Starts shown and is passed to the overview content, which gets the power to hide or show the
    // countdown and Stop block.
    val visible = remember { mutableStateOf(true) }
    val isStopDevice = remember { mutableStateOf(false) }
    val isStopAndGoBack = remember { mutableStateOf(false) }
    val isNoNetwork = remember { mutableStateOf(false) }
    // Page 0 is Overview and page 1 Payload, matching the two tab labels below.
    val pagerState = rememberPagerState(pageCount = { 2 })

    // Each dialog is composed only while its flag is true; the callback lowers the flag before
    // acting, so both confirm and cancel close it.
    if (isStopDevice.value) {
        DisconnectDeviceDialog { confirm ->
            isStopDevice.value = false
            if (confirm) onEvent(DashBoardContract.Event.OnDisConnectDevice)
        }
    }
    if (isStopAndGoBack.value) {
        DisconnectDeviceAndGoBackDialog { confirm ->
            isStopAndGoBack.value = false
            if (confirm) onEvent(DashBoardContract.Event.OnBackAction)
        }
    }
    if (isNoNetwork.value) {
        NetWorkDialogThree { isNoNetwork.value = false }
    }
    // While connected, back asks before it ends the session; afterwards it goes home.
    BackHandler {
        // The choice uses uiState.isDeviceConnected, and after a session RestartPageBackAction is
        // built and invoked on each back press.
        if (uiState.isDeviceConnected) isStopAndGoBack.value = true
        else RestartPageBackAction(uiState, onEvent).invoke()
    }
    // Also runs once on first composition with page 0, so the view model learns the starting tab
    // as well as every later swipe or tap.
    LaunchedEffect(pagerState.currentPage) {
        onEvent(DashBoardContract.Event.PagerSwitch(pagerState.currentPage))
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF000016)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp)) {
            // The header gets the same clickMenu, showDialog and isAboutAlert objects declared
            // above, so menu choices made there drive state held here.
            DashBoardConstraintContent(
                this, DashBoardMviNoOpAction, uiState, onEvent, clickMenu, showDialog, loginOnEvent, isAboutAlert
            ).invoke()
        }
        AnimatedVisibility(visible = visible.value) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth().height(72.dp)) {
                    val (infoBox, stopButtonBox) = createRefs()
                    // Running, the text is remainTime through Utility.formatTime in 32 sp; ended,
                    // it is the message total, such as "Session ended, 42 messages sent", in 16
                    // sp.
                    Text(
                        text = if (ended) "Session ended, ${uiState.totalMessageCount} messages sent"
                        else Utility.formatTime(uiState.remainTime),
                        modifier = Modifier.constrainAs(infoBox, StopButtonStartConstraints(stopButtonBox)),
                        style = TextStyle(
                            color = Color.White, fontSize = if (ended) 16.sp else 32.sp,
                            fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
                        )
                    )
                    // Restart gets isNoNetwork, the flag behind the network dialog above; Stop
                    // only raises isStopDevice, so the disconnect waits for the confirm dialog.
                    // Each branch remembers its own action.
                    Button(
                        onClick = if (ended) remember(onEvent) { RestartDeviceAction(onEvent, isNoNetwork) }
                        else remember { SetStopActionTrue(isStopDevice) },
                        modifier = Modifier.constrainAs(stopButtonBox, RestartPageTopEndLayout),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = swipeButtonColor)
                    ) {
                        Text(if (ended) "Restart" else "Stop", color = Color.White)
                    }
                }
                LastTimeUpDateMvi(uiState)
            }
        }
        // The selected tab follows pagerState.currentPage, so swipes and tab taps stay in step; a
        // tap reaches the pager through PagerScrollHandler.
        TextSwitch(
            selectedIndex = pagerState.currentPage,
            items = listOf("Overview", "Payload"),
            onSelectionChange = remember(pagerState) { PagerScrollHandler(scope, pagerState) }
        )
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                // The overview content gets scope and visible, the same objects the tab switch and
                // the countdown block use.
                0 -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    content = OverViewCardContent(uiState, onEvent, scope, visible)
                )
                else -> Column(modifier = Modifier.fillMaxSize(), content = PayLoadCardContent(uiState))
            }
        }
    }
}
