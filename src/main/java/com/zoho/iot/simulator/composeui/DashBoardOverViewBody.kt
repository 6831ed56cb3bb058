/*
 * Builds the dashboard overview screen from a `DashBoardUiState`, the `MutableState` flags passed
 * in, and an `onAction` callback that carries user actions out as `Event` values. While the state
 * reports loading, only a loading indicator shows; otherwise a payload card, a graph under it and
 * a reset/go-back control are placed in a constraint layout. The about alert and the
 * device-connected dialog share that layout and open or close from their flags. Below the layout,
 * an animated section tied to `visible` wraps the overview content in an alert view.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.DashBoardUiState
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.Event

@ExperimentalMaterialApi
@Composable
internal fun DashBoardOverViewBody(
    dashBoardUiState: DashBoardUiState,
    onAction: (Event) -> Unit,
    isClickGoBack: MutableState<Boolean>,
    clickMenu: MutableState<Boolean>,
    showDialog: MutableState<Int>,
    isAboutAlert: MutableState<Boolean>,
    isDeviceConnected: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    isStopAction: MutableState<Boolean>,
    emptyComposition: LottieCompositionResult
) {
    Column {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            val (graphView, payLoadCardView, resetButton) = createRefs()
            // The pager starts on page 0 with no offset, and the graph and the go-back control
            // each get a `PageScrollLauncher` over this same state and scope, so both scroll the
            // one pager.
            val pagerState: PagerState = rememberPagerState(0,0f)
            val scope = rememberCoroutineScope()
            val graphViewHeight: Dp = if (dashBoardUiState.isLoading) 100.dp else 270.dp
            if (dashBoardUiState.isLoading) LoadingUi(16.dp)
            else {
                PayLoadCard ({
                    constrainAs(payLoadCardView) {
                        // The payload card is pinned 8.dp under the parent's top and acts as the
                        // anchor for the graph.
                        top.linkTo(parent.top, 8.dp)
                    }
                }, accentColorId = R.color.primary_color, PayLoadForDashBoardCard::class, clickMenu,
                content = PayLoadCardContent(dashBoardUiState))
                GraphViewContent(
                    Modifier.constrainAs(graphView) {
                        // The graph sits 24.dp under the card's bottom edge, so a taller card
                        // pushes the graph down.
                        top.linkTo(payLoadCardView.bottom, 24.dp)
                        // The height comes from `graphViewHeight`, which is 100.dp when loading
                        // and 270.dp otherwise.
                        height = Dimension.value(graphViewHeight)
                    },
                    isClickGoBack, onAction, dashBoardUiState,
                    isDeviceConnected, PageScrollLauncher(scope,pagerState)
                )
                DashBoardOverViewGoBack(
                    clickCountZip = dashBoardUiState.clickCount,
                    resetAction = { onAction(Event.ResetCount) },
                    goBackAction = PageScrollLauncher(scope,pagerState),
                    modifier = Modifier
                        .constrainAs(resetButton) {
                            // The control is tied to the parent's top and end, not to the card, so
                            // it sits over the top-right corner however tall the card is.
                            top.linkTo(parent.top, 8.dp)
                            end.linkTo(parent.end)
                        }
                )
            }

            // This is composed whether or not the state is loading; dismissing it writes false
            // back to `isAboutAlert`, which closes it on the next recomposition.
            launchAboutAlertUi(
                isShow = isAboutAlert.value,
                dialogOnDismiss = { isAboutAlert.value = false }
            )

            // Dismissing from the animation or from the dialog clears `isDeviceConnected`, so
            // either path hides the dialog.
            DeviceConnectedAnim(
                isDeviceConnected.value,
                { isDeviceConnected.value = false }
            ) { modifier ->
                SensorSimulatorDeviceInfoDialogView(
                    modifier,
                    { isDeviceConnected.value = false }
                )
            }
        }

        AnimatedVisibility(visible.value) {
            ShowAlertView(
                showAlert = dashBoardUiState.showAlert,
                alertMessage = dashBoardUiState.alertMessage,
                isAlertCleared = dashBoardUiState.isAlertCleared
            ) {
                // Events from the animated content go unchanged to the screen's `onAction`.
                OverViewAnimatedContent(dashBoardUiState, isStopAction, emptyComposition) { onAction(it) }
            }
        }
    }
}
