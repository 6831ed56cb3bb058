/*
 * Lays out the top of a dashboard configuration screen inside a ConstraintLayout scope: a
 * transparent spacer, a map-painted banner, a more-menu icon with its dropdown and confirmation
 * dialogs, and a sliding panel with the bottom sheet content. The constructor supplies every
 * input, and the composable invoke operator reads them on each composition. The caller owns the
 * menu and dialog state as MutableState objects: clickMenuDelegate gates the dropdown and
 * showDialogDelegate picks the dialog. Invoke must reset the scope before creating refs and
 * compare the helper hash afterwards, so keep that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // helpersHashCode is the layout scope's internal
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the ConstraintLayout scope with every state holder and callback the content needs; the
 * opt-in is required because SheetState is an experimental Material3 type.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ConfigMainPageConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val clickMenuDelegate: MutableState<Boolean>,
    private val showDialogDelegate: MutableState<Int>,
    private val dashBoardUiState: DashBoardContract.DashBoardUiState,
    private val isAboutAlertDelegate: MutableState<Boolean>,
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val onEvent: (LoginContract.Event) -> Unit,
    private val navController: NavHostController,
    private val metrics: DisplayMetrics,
    private val dirty: Int,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val isBottomSheetVisibleDelegate: MutableState<Boolean>,
    private val context: Context,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // Captured before reset, so the end of invoke can tell whether composing this content
        // changed the scope's helper constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs from the previous pass, so createRefs below hands out refs afresh
        // instead of adding new ones on every recomposition.
        scope.reset()
        with(scope) {
            // Only the fourth, fifth, sixth and eighth refs are bound, and each element takes its
            // ref by its position in this destructuring.
            val (_, _, _, component4, component5, component6, _, component8) = createRefs()
            // A 180 dp transparent box that shares the centre constraints with the 200 dp map
            // banner below; it draws nothing and only takes up layout space.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
                    .constrainAs(component8, ConfigMainPageCenterConstraints)
            )
            Column(
                modifier = Modifier.constrainAs(component6, ConfigMainPageEndTopConstraints),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember, keyed on clickMenuDelegate, keeps one click handler across
                // recompositions and builds a new one only when that state object changes.
                Icon(
                    painter = painterResource(R.drawable.more_horiz),
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        onClick = remember(clickMenuDelegate) { ConfigMainPageOpenMenuAction(clickMenuDelegate) }
                    ),
                    tint = Color.White
                )
                // The dropdown is composed only while clickMenuDelegate is true, and its
                // remembered handler gets both delegates.
                if (clickMenuDelegate.value) {
                    DropDownBox(
                        remember(clickMenuDelegate, showDialogDelegate) {
                            ConfigMainPageMenuSelectAction(clickMenuDelegate, showDialogDelegate)
                        }
                    )
                }
                // 0: reset device, 1: sign out, 2: about
                when (showDialogDelegate.value) {
                    0 -> {
                        // While the device is connected, the reset dialog is suppressed even
                        // though the index stays 0, so nothing shows until the connection drops or
                        // the index changes.
                        if (!dashBoardUiState.isDeviceConnected) {
                            DeleteDialogMvi(
                                "Warning",
                                "On resetting the device, locally saved data will be deleted. Are you sure you want to reset the device?",
                                remember(showDialogDelegate) { ConfigMainPageDismissDialogAction(showDialogDelegate) },
                                ConfirmReset(
                                    onAction,
                                    onEvent,
                                    navController,
                                    showDialogDelegate
                                )
                            )
                        }
                        kotlin.Unit
                    }

                    1 -> {
                        // Same connection guard as the reset case.
                        if (!dashBoardUiState.isDeviceConnected) {
                            SignOutDialogMvi(
                                title = "Sign Out",
                                content = "On logging out from the application, locally saved data will be removed. However, it will  be available on the web app. Are you sure you want to logout?",
                                onDismissClick = remember(showDialogDelegate) { ConfigMainPageShowDialogAction(showDialogDelegate) },
                                confirmExitClick = ConfirmSignOut(
                                    showDialogDelegate,
                                    onEvent,
                                    navController
                                )
                            )
                        }
                        kotlin.Unit
                    }

                    // Unlike the other two cases, the about alert ignores the connection state and
                    // always gets true as its first argument.
                    2 -> {
                        AboutAlert(
                            true,
                            remember(showDialogDelegate, isAboutAlertDelegate) {
                                ConfigMainPageAboutAction(showDialogDelegate, isAboutAlertDelegate)
                            }
                        )
                        kotlin.Unit
                    }

                    else -> {
                        kotlin.Unit
                    }
                }
            }
            // Modifier order matters: the centre constraints place the banner, its height is fixed
            // at 200 dp, and the map drawable is painted over that area.
            val modifier =
                Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        component4,
                        ConfigMainPageCenterConstraints
                    )
                    .height(200.dp)
                    .paint(
                        painterResource(R.drawable.map_background)
                    )
            // The empty box exists only to carry the painted modifier.
            Box(modifier) {
            }
            // With visible fixed at true the panel stays shown; MoreMenuConstraintBlock places
            // component5 relative to the menu column's ref and the display metrics, and both
            // slides take 300 ms with linear easing.
            AnimatedVisibility(
                visible = true,
                modifier = Modifier.constrainAs(
                    component5,
                    MoreMenuConstraintBlock(component6, metrics)
                ),
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 300, easing = LinearEasing),
                    initialOffsetX = openEnter
                ),
                exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 300, easing = LinearEasing),
                    targetOffsetX = closeExit
                ),
                content = BottomSheetContent(
                    navController,
                    dashBoardUiState,
                    onAction,
                    dirty,
                    coroutineScope,
                    sheetState,
                    isBottomSheetVisibleDelegate,
                    onEvent,
                    context
                )
            )
        }
        // Let the layout re-measure when helper constraints changed during composition
        if (scope.helpersHashCode != helpersHashCode) {
            // An unchanged hash skips this callback, so a recomposition that leaves the helpers
            // alone does not trigger it.
            onHelpersChanged.invoke()
        }
    }
}
