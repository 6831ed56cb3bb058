/*
 * Builds the configuration screen from a dashboard UI state and two event callbacks, without
 * holding any business state of its own. On each recomposition it reads flags from that state to
 * decide which dialogs to overlay: about, no network, device connection failure or loss, and
 * connection status error. Most of their buttons send a DashBoardContract event back through
 * onAction. Local UI flags for the bottom sheet, menu, dialog choice and about alert are created
 * here and handed to ConstraintLayoutContent as mutable holders, so changes made there recompose
 * this page. A back press closes the whole activity.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfigMainPage(
    navController: NavHostController,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit,
    onEvent: (LoginContract.Event) -> Unit
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not an Activity, so this
    // screen must be hosted directly inside one.
    val activity = LocalContext.current as Activity
    val displayMetrics = activity.resources.displayMetrics

    // rememberSaveable keeps the sheet's visibility across configuration changes such as rotation,
    // while the flags below use remember and reset to their initial values when the activity is
    // recreated.
    val isBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val scope = rememberCoroutineScope()
    val isAboutAlert = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(3) }
    // Of these holders only isAboutAlert is read here; passing the MutableState objects themselves
    // lets ConstraintLayoutContent both read and write them.
    val clickMenu = remember { mutableStateOf(false) }

    AppTheme {
        /**
         * Show About Dialog
         */
        if(isAboutAlert.value)
            AboutAlert(false) { }

        // Runs once on first composition and again each time isGetCredentials changes, sending
        // Fetch(true) whichever value it changed to.
        LaunchedEffect(dashBoardUiState.isGetCredentials) {
            onAction(DashBoardContract.Event.Fetch(true))
        }

        /**
         * Shows Only No Network Connection Dialog
         */
        if (dashBoardUiState.isNoNetwork)
            NetWorkDialogThree {
                onAction(DashBoardContract.Event.Refresh)
            }

        /**
         * Shows a dialog when the device fails to connect or loses its connection
         */
        when (dashBoardUiState.deviceState) {
            is DashBoardContract.DeviceConnectState.Error -> {
                CommanDialogThree(title = "Unable to connect Device") {
                    onAction(DashBoardContract.Event.Dismiss)
                }
            }

            // This check and the deviceConnectStatus check below read separate fields, so both can
            // show a dialog in the same frame.
            DashBoardContract.DeviceConnectState.OnConnectionLost -> {
                CommanDialogThree(title = "Devive Connection Lost") {
                    onAction(DashBoardContract.Event.Dismiss)
                }
            }

            is DashBoardContract.DeviceConnectState.Connected -> {
            }

            else -> {}
        }

        // Overrides back navigation so that pressing back finishes the activity rather than
        // popping the nav stack.
        BackHandler {
            activity.finish()
        }

        /**
         * Shows a dialog when the device connection status is an error
         */
        when (dashBoardUiState.deviceConnectStatus) {
            is DashBoardContract.DeviceConnectStatus.Error -> {
                CommanDialogWithoutRedirect(title = "Unable to connect Device") {
                    onAction(DashBoardContract.Event.Dismiss)
                }
            }

            DashBoardContract.DeviceConnectStatus.Success -> {
            }

            else -> {}

        }
        /**
         * Bottom sheet, hidden and marked invisible on dismiss
         */
        BottomSheet(
            isBottomSheetVisible = isBottomSheetVisible.value,
            sheetState = sheetState,
            onDismiss = {
                scope.launch {
                    // hide() suspends until the slide-out animation ends, so it needs a coroutine
                    // from the composition's scope.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion runs after hide finishes or is cancelled, so the sheet
                    // leaves composition only once its animation has stopped.
                    isBottomSheetVisible.value = false
                }
            },
            dashBoardUiState = dashBoardUiState,
            onAction = onAction
        )

        /**
         * Main Contain Of Config Page
         */
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                // Receives the display metrics and the coroutine scope along with sheetState, so
                // its content works on the same sheet state object that this page hides on
                // dismiss.
                ConstraintLayoutContent(
                    navController = navController,
                    dashBoardUiState = dashBoardUiState,
                    onAction = onAction,
                    onEvent = onEvent,
                    metrics = displayMetrics,
                    context = context,
                    scope = scope,
                    sheetState = sheetState,
                    clickMenu = clickMenu,
                    showDialog = showDialog,
                    isAboutAlert = isAboutAlert,
                    isBottomSheetVisible = isBottomSheetVisible
                )
            }
        }
    }
}
