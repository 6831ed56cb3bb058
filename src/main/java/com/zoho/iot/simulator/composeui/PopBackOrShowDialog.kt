/*
 * Back action that leaves the screen only when getCountSensorPermissionOne gives a nonzero count
 * for the view model; otherwise it keeps the screen and raises the dialog state instead.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.zoho.iot.simulator.viewmodel.permissionViewmodel

private class PopBackOrShowDialog(
        private val mainViewModel: permissionViewmodel,
        private val navController: NavHostController,
        private val isShowDialogState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            // Any nonzero result, negatives included, pops the back stack; only exactly 0 shows
            // the dialog.
            if (getCountSensorPermissionOne(mainViewModel) != 0) {
                navController.popBackStack()
            } else{
                isShowDialogState.value = true
            }
        }
    }
