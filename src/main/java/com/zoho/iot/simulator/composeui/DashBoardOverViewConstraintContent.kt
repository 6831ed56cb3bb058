/*
 * Builds the dashboard overview header inside a ConstraintLayout scope: a back arrow with a
 * greeting at the top start, and below it at the end a more-options icon that opens a dropdown
 * menu. The menu choice is stored in showDialog, and its value picks one of three things to show:
 * a reset-device warning, a sign-out dialog or the about alert. For reset and sign-out, a
 * connected device instead sets isDeviceConnected and moves showDialog to a value that no branch
 * handles. Click handlers are built by passing the shared MutableState holders into action
 * constructors. invoke saves the scope's helper hash, resets the scope, lays out the children and
 * then calls onHelpersChanged if the hash differs.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.utils.getHostname

/**
 * The MutableState fields are read during composition and written by the click actions, so a write
 * to any of them causes this content to recompose with the new value.
 */
class DashBoardOverViewConstraintContent(
    val scope: ConstraintLayoutScope,
    val changedFlags: Int,
    val onHelpersChanged: () -> Unit,
    val dashBoardUiState: DashBoardContract.DashBoardUiState,
    val onAction: (DashBoardContract.Event) -> Unit,
    val isClickGoBack: MutableState<Boolean>,
    val clickMenu: MutableState<Boolean>,
    val showDialog: MutableState<Int>,
    val dirtyFlags: Int,
    val isAboutAlert: MutableState<Boolean>,
    val isDeviceConnected: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // The hash is saved before reset so the check at the end can tell whether laying out the
        // children changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's references from an earlier pass before createRefs hands out new ones.
        scope.reset()
        with(scope) {

            // textTitle anchors the greeting row, and textHi anchors the menu column that is
            // constrained below it.
            val (textTitle, textHi) = createRefs()
            Row(
                modifier = Modifier.constrainAs(textTitle) {

                    start.linkTo(parent.start)
                    // The row is pinned to the parent's top-start corner with a 10 dp top margin.
                    top.linkTo(parent.top, 10.dp)

                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Icon(
                    painterResource(id = R.drawable.back_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = DashBoardOverViewPageGoBackAction(dashBoardUiState, onAction, isClickGoBack)),
                    tint = Color.White
                )
                TopTitleText(
                    "Hey " + getHostname() + "!",
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 4.dp)
                )
            }
            Column(
                modifier = Modifier.constrainAs(textHi) {
                    // The column sits 29 dp in from the parent's end, with its top on the title
                    // row's bottom, so the menu icon appears under the greeting on the right side.
                    this.end.linkTo(parent.end, 29.dp)
                    this.top.linkTo(textTitle.bottom)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val moreHoriz = painterResource(id = R.drawable.more_horiz)

                Icon(
                    painter = moreHoriz,
                    "",
                    Modifier.clickable(onClick = DashBoardOverViewPageOpenMenuAction(clickMenu)),
                    tint = Color.White
                )
                // The dropdown is composed only while clickMenu is true, and its dismiss action
                // gets showDialog so that a chosen entry can decide which dialog follows.
                if (clickMenu.value) {
                    DropDownBox(DashBoardOverViewPageMenuDismissAction(clickMenu, showDialog))
                }
                // 0: reset device, 1: sign out, 2: about
                when (showDialog.value) {
                    0 -> {
                        // Reset is only offered while no device is connected. Otherwise the flag
                        // is raised once, and showDialog is cleared so the dialog can be dismissed.
                        if (dashBoardUiState.isDeviceConnected) {
                            isDeviceConnected.value = true
                            // No branch below handles 3, so on the next recomposition no dialog is
                            // shown until a menu entry sets showDialog again.
                            showDialog.value = 3
                        } else {
                            DeleteDialogMvi(
                                "Warning",
                                "On resetting the device, locally saved data will be deleted. " +
                                        "Are you sure you want to reset the device?",
                                DashBoardOverViewPageDismissDialogAction(showDialog),
                                DashBoardOverViewPageDeleteDeviceAction(onAction, showDialog)
                            )
                        }
                    }
                    1 -> {
                        // Sign-out uses the same connected-device guard as reset and falls through
                        // to the same hidden value 3.
                        if (dashBoardUiState.isDeviceConnected) {
                            isDeviceConnected.value = true
                            showDialog.value = 3
                        } else {
                            SignOutDialogMvi(
                                "Sign Out",
                                "On logging out from the application, locally saved data will be removed. However, it will " +
                                        " be available on the web app. Are you sure you want to logout?",
                                DashBoardOverViewPageCloseDialogAction(showDialog),
                                DashBoardOverViewPageSignOutAction(onAction, showDialog)
                            )
                        }
                    }
                    2 -> {
                        // The alert is always passed true, so only its dismiss action can close it.
                        AboutAlert(true, DashBoardOverViewPageAboutAction(showDialog, isAboutAlert))
                    }
                }

            }

        }
        // Notify the layout when helper references changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // The caller's callback runs only after the whole layout has been declared, so it sees
            // the final set of helpers.
            onHelpersChanged()
        }
    }
}
