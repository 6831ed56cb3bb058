/*
 * Renders a collapsed dashboard header inside a ConstraintLayout scope, with a greeting title
 * pinned top-start and an overflow menu icon pinned top-end. Tapping the icon flips clickMenu, and
 * while that flag is true a dropdown is shown whose callback writes both the menu flag and the
 * showDialog code. A showDialog of 0 leads to the reset flow and 1 to the sign-out flow. Each flow
 * shows its confirmation dialog only when the view model has no MQTT token or client; otherwise it
 * calls isAlertDevice(true) if the client is connected. The scope's helper hash is captured before
 * composing and compared afterwards, so onHelpersChanged runs only on a change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // helpersHashCode is the layout scope's internal
package com.zoho.iot.simulator.composeui

import android.util.Log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.hostname
import com.zoho.iot.simulator.viewmodel.MainViewModel

// Places the greeting title at the top start of the layout
private val titleConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

// Places the overflow menu at the top end of the layout
private val menuConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}

/**
 * The caller owns clickMenu and showDialog, and this class reads and writes those same
 * MutableState objects, so every change here recomposes whatever else observes them.
 */
class CollapseDashboardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>,
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() = with(scope) {
        // Taken before reset so the check at the end compares against the helpers from before this
        // composition.
        val hslHelpersHash = helpersHashCode
        // Clears the references made by the previous composition so createRefs starts fresh each
        // time.
        reset()
        val (titleRef, menuRef) = createRefs()
        TopTitleText(
            text = "Hey $hostname!",
            modifier = Modifier.constrainAs(ref = titleRef, constrainBlock = titleConstraints)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.constrainAs(ref = menuRef, constrainBlock = menuConstraints)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.more_horiz),
                contentDescription = "",
                modifier = Modifier.clickable(
                    onClick = remember(clickMenu) {
                        { clickMenu.value = !clickMenu.value }
                    }
                ),
                tint = Color.White
            )
            // The dropdown exists only while the flag is true; the icon's click and the dropdown
            // callback both write the flag.
            if (clickMenu.value) {
                // Keyed on both states so the same lambda instance survives recompositions; it
                // receives the new menu flag and a dialog code.
                DropDownBox(
                    remember(clickMenu, showDialog) {
                        { menuOpen: Boolean, dialog: Int ->
                            clickMenu.value = menuOpen
                            showDialog.value = dialog
                        }
                    }
                )
            }
            // Any other value, such as the -1 set by a dialog's positive action, composes nothing
            // here.
            when (showDialog.value) {
                0 -> {
                    // If the token exists but its client is not connected, neither a dialog nor
                    // isAlertDevice is triggered; a missing token or client shows the dialog
                    // instead.
                    if ((mainViewModel.iMqttToken != null) && mainViewModel.iMqttToken!!.client != null) {
                        try {
                            if (mainViewModel.iMqttToken!!.client.isConnected) mainViewModel.isAlertDevice(
                                true
                            )
                        } catch (e: Exception) {
                            // A failure while checking the connection is logged under the DEBUG
                            // tag and composition carries on.
                            Log.e("DEBUG", e.toString())
                        }
                    } else {
                        // positiveFUN sets showDialog to -1, which the when ignores, so the dialog
                        // stops being composed.
                        DeleteDialog(
                            title = "Warning",
                            message = "On resetting the device, locally saved data will be deleted. Are you sure you want to reset the device?",
                            navController = navController,
                            mainViewModel = mainViewModel,
                            positiveFUN = remember(showDialog) {
                                { showDialog.value = -1 }
                            },
                        )
                    }
                }
                // Follows the same token and client test as case 0 but leads to the sign-out
                // dialog.
                1 -> {
                    if ((mainViewModel.iMqttToken != null) && mainViewModel.iMqttToken!!.client != null) {
                        try {
                            if (mainViewModel.iMqttToken!!.client.isConnected) mainViewModel.isAlertDevice(
                                true
                            )
                        } catch (e: Exception) {
                            Log.e("DEBUG", e.toString())
                        }
                    } else {
                        SignOutDialog(
                            title = "Sign Out",
                            message = "On logging out from the application, locally saved data will be removed. However, it will  be available on the web app. Are you sure you want to logout?",
                            navController = navController,
                            mainViewModel = mainViewModel,
                            positiveFUN = remember(showDialog) {
                                { showDialog.value = -1 }
                            }
                        )
                    }
                }
            }
        }
        // Fires only when composing changed the helper hash, e.g. when a different set of helpers
        // was created than last time.
        if (helpersHashCode != hslHelpersHash) onHelpersChanged()
    }
}
