/*
 * Renders the simulator's dashboard parts: a "last message" status line, a collapsing dashboard
 * screen, and a connection-history card. Each part comes in two forms. One form collects
 * StateFlows from MainViewModel. The other form renders a DashBoardContract.DashBoardUiState and
 * reports user input through an onAction callback. CollapseDashboard reads the view-model flags,
 * composes whichever dialogs those flags call for, intercepts back presses, and lays out a header
 * behind a Scaffold. It shares several MutableState holders with its top-bar and content helpers,
 * so flags either side changes are seen by the other.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.util.DisplayMetrics
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainViewModel

@Composable
fun LastTimeUpDate(
    mainViewModel: MainViewModel,
) {
    // lastTime is collected as state, so this line recomposes whenever that flow emits; the
    // datapoint count comes from getCountSensor on each recomposition.
    DashBoardParagraphText(
        text = "Last message sent at " + mainViewModel.lastTime.collectAsState().value + " with " + getCountSensor(mainViewModel) + " Datapoints",
        modifier = Modifier.padding(24.dp)
    )
}

@Composable
fun LastTimeUpDateMvi(
    mainViewModel: DashBoardContract.DashBoardUiState,
    ) {
    // Reads a plain field of the UI state rather than collecting a flow, so the text changes only
    // when the caller passes in a new state object.
    DashBoardParagraphText(
        text = "Last message sent at " + mainViewModel.connectionRawFinishedTime + " with " + getCountSensorMvi(mainViewModel) + " Datapoints",
        modifier = Modifier.padding(24.dp)
    )
}

@Composable
fun CollapseDashboard(
    navController: NavHostController,
    mainViewModel: MainViewModel,
) {
    var displayMetrics = DisplayMetrics()
    // The cast assumes the composition is hosted directly in an Activity context; any other
    // context throws a ClassCastException here.
    val context = LocalContext.current as Activity
    displayMetrics = context.resources.displayMetrics
    val coroutineScope = rememberCoroutineScope()
    val imageurl = R.drawable.map_background
    // Raw pixel height is converted to dp using the screen density and divided by 6, so the header
    // takes a sixth of the screen height whatever the density.
    val dashboardHeight = (displayMetrics.heightPixels / displayMetrics.density / 6).dp
    val owner = LocalLifecycleOwner.current
    val isDeviceConnect = mainViewModel.isDeviceConnect.collectAsState().value
    val isConnectionFailed =
        mainViewModel.isConnectionFailed.collectAsState().value
    val timer = mainViewModel.isTimer.collectAsState().value
    val isAlertConnect = mainViewModel.isAlertConnect.collectAsState().value
    val isBackgroundDisconnect =
        mainViewModel.isBackgroundDisconnect.collectAsState().value
    val messageCount = mainViewModel.messageCount.collectAsState().value
    // Every branch in this function writes only 3 into showDialog; the holder itself is handed to
    // the top bar, which may set other values.
    val clickMenu = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(3) }
    // The MutableState object is kept alongside the delegated var below so the same state can be
    // passed to the top bar, while local reads and writes go through the delegate.
    val isStopDeviceState = remember { mutableStateOf(false) }
    var isStopDevice by isStopDeviceState
    var isStopAndGoBack by remember { mutableStateOf(false) }
    // Each dialog check is an independent if, so several dialogs can be composed in the same pass
    // when more than one flag is set.
    if (isBackgroundDisconnect) {
        // This write happens during composition, so it repeats on every recomposition while the
        // flag stays true.
        showDialog.value = 3
        // Confirming clears both the background flag and the connection-failed flag, then calls
        // deviceConnectUpdate.
        isBackgroundDialog(
            onConfirm = {
                mainViewModel.resetBackground()
                mainViewModel.resetConnectionfailed()
                mainViewModel.deviceConnectUpdate()
            },
        )
    }
    if (isConnectionFailed) {
        showDialog.value = 3
        // Called from the composition body, so stopTelemetryOne runs on each recomposition while
        // isConnectionFailed stays true, until the dialog's dismiss clears the flag.
        mainViewModel.stopTelemetryOne()
        CommanDialog(
            message = "Device Connection Failed",
        ) { mainViewModel.resetConnectionfailed() }
    }
    // A timer whose Status is true cancels any pending stop request, so the disconnect dialog
    // below is not shown in that pass.
    if (timer.Status){
        isStopDevice = false
    }
    if (isStopDevice) {
        // Only a true answer stops telemetry; either answer closes the dialog by clearing
        // isStopDevice.
        DisconnectDeviceDialog(
            onAction = { confirem ->
                when (confirem) {
                    true -> {
                        mainViewModel.stopTelemetry()
                        isStopDevice = false
                    }
                    false -> {
                        isStopDevice = false
                    }
                }
            },
        )
    }
    if (isStopAndGoBack) {
        DisconnectDeviceAndGoBackDialog(
            onAction = { confirem ->
                when (confirem) {
                    // Order matters here: telemetry stops and the dialog flag is cleared before
                    // navigation leaves the screen, so nothing is left set for the next visit.
                    true -> {
                        mainViewModel.stopTelemetry()
                        isStopAndGoBack = false
                        mainViewModel.isTimerStatusChange(true)
                        // Clears any saved back-stack state stored for the dashboard route, then
                        // popBackStack leaves the current destination.
                        navController.clearBackStack(Screens.DashBoard.route)
                        navController.popBackStack()
                    }
                    false -> {
                        isStopAndGoBack = false
                    }
                }
            },
        )
    }
    if (!isDeviceConnect) {
        showDialog.value = 3
        // Dismissing the dialog calls deviceConnectUpdate; the dialog stays composed for as long
        // as isDeviceConnect is false.
        CommanDialogOne(message = "Device Disconnected") { mainViewModel.deviceConnectUpdate() }
    }
    if (isAlertConnect) {
        // Both answers reset showDialog to 3, but only a non-true answer calls
        // isAlertDevice(false).
        CommanDialogTwo(
            message = "The device is in connected state and can not be deleted or Logout",
        ) { action ->
            when (action) {
                true -> showDialog.value = 3
                else -> {
                    showDialog.value = 3
                    mainViewModel.isAlertDevice(false)
                }
            }
        }
    }
    val pagerState =
        rememberPagerState(pageCount = { collapseDashboardPageCount })
    val visibleState = remember { mutableStateOf(true) }
    var visible by visibleState
    // alpha animates toward 1 when visible is true and toward 0 when it is false; visibleState is
    // shared with the top bar and content, so either can flip it.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        label = "alpha"
    )
    // The handler is always enabled, so every back press is consumed here. It opens the
    // stop-and-go-back dialog only when an MQTT client exists and reports isConnected; otherwise
    // the press does nothing.
    BackHandler(true) {
        // The null check on client runs before the !! dereference, so the !! is reached only when
        // client is non-null.
        val isConnect =
            mainViewModel.iMqttToken?.client != null && mainViewModel.iMqttToken?.client!!.isConnected
        if (isConnect) {
            isStopAndGoBack = true
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1F6FB)),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned(collapseDashboardPositioned)) {
            val (box, button4, element, button2, button3) = createRefs()
            // Header height is dashboardHeight. For example, a screen 2400 px tall at density 3.0
            // gives 2400 / 3 / 6 ≈ 133 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(box, collapseDashboardConstraints)
                    .height(dashboardHeight)
                    .clip(
                        RoundedCornerShape(
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
                    .background(MaterialTheme.colorScheme.primary)
                    .paint(
                        painterResource(id = imageurl),
                        alignment = Alignment.Center,
                    )
            )
            // The top bar receives the shared clickMenu, showDialog, visibleState and
            // isStopDeviceState holders; the content receives the Scaffold's inner padding as its
            // last argument.
            Scaffold(
                topBar = {
                    collapseDashboardTopBar(
                        clickMenu,
                        showDialog,
                        mainViewModel,
                        navController,
                        visibleState,
                        messageCount,
                        timer,
                        isStopDeviceState
                    )
                },
                content = {
                    collapseDashboardContent(
                        timer,
                        pagerState,
                        mainViewModel,
                        coroutineScope,
                        visibleState,
                        navController,
                        it
                    )
                },
                modifier = Modifier.background(Color.Transparent),
            )
        }
    }
    // Called from the composition body, so addObserver runs again on every recomposition of this
    // function.
    owner.lifecycle.addObserver(collapseDashboardObserver)
}



@Composable
fun ConnectHistoty(mainViewModel: MainViewModel) {
    // While this flag is true, the spinner takes precedence over any history data already loaded.
    val isShowProgress = mainViewModel.isShowProgress.collectAsState().value
    // The constant key means the fetch starts once when this composable enters composition, not on
    // recompositions; it runs again only after the composable leaves composition and comes back.
    LaunchedEffect(true) {
        mainViewModel.getConnectionHistory()
    }
    // An empty list shows EmptyHistoryUi rather than an empty LazyColumn.
    val response = mainViewModel.connectHistory.collectAsState().value
    // The modifier clips to rounded top corners before painting the background, then draws a
    // border with the same top-rounded shape. The border's gradient runs from a lighter top into
    // the card's own background colour.
    Card(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = 12.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            )
            .background(Color(0xFF1C1B33))
            .border(1.dp, Brush.verticalGradient(
                colors = listOf(
                    Color(0xFF51579B),
                    Color(0xFF1C1B33)
                )
            ), RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            ))
            .fillMaxSize(),
        shape = CardDefaults.shape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation =  CardDefaults.cardElevation(
            defaultElevation = 2.dp,
            hoveredElevation = 2.dp,
        ),
    ) {
        if (isShowProgress) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(Color.Transparent, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .padding(0.dp),
                        color = Color.White,
                        strokeWidth = 1.dp,
                    )
                }
            }
        } else {
            if (response.size != 0) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF1C1B33))
                ) {
                    // Rows are built from the collected list, and each row also gets the view
                    // model.
                    connectHistoryItems(response, mainViewModel)
                }
            } else {
                EmptyHistoryUi()
            }
        }
    }
}

@Composable
fun ConnectHistoryMvi(dashBoardUiState : DashBoardContract.DashBoardUiState,onAction: (DashBoardContract.Event) -> Unit) {
    // Same card layout as ConnectHistoty, but with a darker background and border colours at 30%
    // alpha.
    Card(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = 12.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            )
            .background(Color(0xFF000016))
            .border(1.dp, Brush.verticalGradient(
                colors = listOf(
                    Color(0xFF51579B).copy(alpha = 0.3f),
                    Color(0xFF1C1B33).copy(alpha = 0.3f)
                )
            ), RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            ))
            .fillMaxSize(),
        shape = CardDefaults.shape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation =  CardDefaults.cardElevation(
            defaultElevation = 2.dp,
            hoveredElevation = 2.dp,
        ),
    ) {
        // Error and an empty Success both show EmptyHistoryUi; Loading shows the spinner; any
        // other subtype renders nothing.
        when (dashBoardUiState.connectionHistory) {
            is DashBoardContract.ConnectionHostory.Error -> {
                EmptyHistoryUi()
            }
            DashBoardContract.ConnectionHostory.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(Color.Transparent, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(50.dp)
                                .padding(0.dp),
                            color = Color.White,
                            strokeWidth = 1.dp,
                        )
                    }
                }
            }
            is DashBoardContract.ConnectionHostory.Success -> {
                // The property is read again and cast to Success to get its data list; a non-empty
                // list fills the LazyColumn.
                if ((dashBoardUiState.connectionHistory as DashBoardContract.ConnectionHostory.Success).data.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFF000016))
                    ) {
                        // Rows receive the whole UI state rather than just the list, along with
                        // onAction so they can send events.
                        connectHistoryMviItems(dashBoardUiState,onAction)
                    }
                } else {
                    EmptyHistoryUi()
                }
            }
            else -> {}
        }
    }
}
