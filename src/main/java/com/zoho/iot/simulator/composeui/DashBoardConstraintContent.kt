/*
 * Draws a dashboard header inside a caller-supplied ConstraintLayout scope: a back arrow with a
 * "Go Home" label on one side, and a more-options icon on the other that toggles a dropdown menu
 * and one of three dialogs. The caller owns the shared states clickMenu, showDialog and
 * isAboutAlert, and the action objects passed to the icons, menu and dialogs change them. Each
 * composition records the scope's helper hash, resets the scope, builds the content and then
 * compares the hash again, so onHelpersChanged runs only when the helpers differ from the previous
 * pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // helpersHashCode is the layout scope's internal
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract

/**
 * Holds the scope, the UI state and the shared mutable states so that invoke can read them during
 * composition.
 */
internal class DashBoardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dashBoardUiState: DashBoardContract.DashBoardUiState,
    private val onAction: (DashBoardContract.Event) -> Unit,
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>,
    private val onEvent: (LoginContract.Event) -> Unit,
    private val isAboutAlert: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset so the final check can compare this pass against the
        // previous one.
        val ref0 = scope.helpersHashCode
        // The reset has to come before createRefs so that each composition gets its references
        // from a cleared scope.
        scope.reset()

        val (ref1, ref2) = scope.createRefs()
        Row(modifier = with(scope) { Modifier.constrainAs(ref1, TopTitleConstraints) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.back_arrow),
                contentDescription = "", modifier =
                Modifier
                    .size(20.dp)
                    .clickable(onClick = RestartPageBackAction(dashBoardUiState, onAction)),
                tint = Color.White
            )
            TopTitleText(
                text = "Go Home", modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 4.dp)
            )
        }
        Column(
            modifier = with(scope) { Modifier.constrainAs(ref2, DashBoardOverViewPageEndConstraints) },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Icon(painterResource(id = R.drawable.more_horiz), contentDescription = "",
                modifier = Modifier.clickable(onClick = remember(clickMenu) { OpenMenuAction(clickMenu) }),
                tint = Color.White
            )
            // The dropdown is shown only while clickMenu is true, and the selection action is
            // given both clickMenu and showDialog.
            if (clickMenu.value) {
                DropDownBox(onEvent = remember(clickMenu, showDialog) {
                    MenuItemSelected(clickMenu, showDialog)
                })
            }
            // 0 = reset device, 1 = sign out, 2 = about
            when (showDialog.value) {
                0 -> {
                    // While the device is connected, a value of 0 shows nothing.
                    if (!dashBoardUiState.isDeviceConnected) {
                        DeleteDialogMvi(
                            title = "Warning",
                            content = "On resetting the device, locally saved data will be deleted. Are you sure you want to reset the device?",
                            callOnOk = remember(showDialog) {
                                DismissDialogAction(showDialog)
                            },
                            callDismiss = remember(showDialog, onAction, onEvent) {
                                // This delete action is given both event handlers and showDialog,
                                // so it can send events to the dashboard and the login flows.
                                DeleteDeviceAction(onAction, onEvent, showDialog)
                            }
                        )
                    }
                }
                1 -> {
                    // Like the reset dialog, the sign-out dialog is skipped while the device is
                    // connected.
                    if (!dashBoardUiState.isDeviceConnected) {
                        SignOutDialogMvi(
                            title = "Sign Out",
                            content = "On logging out from the application, locally saved data will be removed. However, it will  be available on the web app. Are you sure you want to logout?",
                            onDismissClick = remember(showDialog) {
                                CloseDialogAction(
                                    showDialog
                                )
                            },
                            confirmExitClick = remember(showDialog, onAction) {
                                SignOutAction(onAction, showDialog)
                            }
                        )
                    }
                }
                2 -> {
                    // Unlike the other two dialogs, the about dialog does not depend on the
                    // connection state, and openDialog is always true, so it is visible exactly
                    // while showDialog is 2.
                    AboutAlert(
                        openDialog = true,
                        click = remember(showDialog, isAboutAlert) { AboutAction(showDialog, isAboutAlert) }
                    )
                }
            }
        }
        // This check runs after all the content has been built, so helpers added or removed in
        // this pass are counted.
        if (scope.helpersHashCode != ref0) {
            onHelpersChanged()
        }
    }
}
