/*
 * Lays out one dashboard column: a full-width header that hands the menu and dialog state to
 * ConstraintLayoutContent, then a section that animates in and out with the visible flag. The
 * MutableState values are passed through as the same objects, so any writes the children make are
 * seen by whoever built this class. messageCount is a plain Int read only when Content runs.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.isTimeStatus

class CollapseDashboardColumnContent(
    private val clickMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Int>,
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController,
    private val visible: MutableState<Boolean>,
    private val messageCount: Int,
    private val isTimer: isTimeStatus,
    private val isStopDevice: MutableState<Boolean>,
    ) {

    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp)
            ) {
                // Arguments after the named menuState are positional, so they must stay in the
                // order of ConstraintLayoutContent's parameters.
                ConstraintLayoutContent(
                    menuState = clickMenu,
                    showDialog,
                    mainViewModel,
                    navController
                )
            }
            // Reading visible.value during composition makes a change to it recompose here, and
            // AnimatedVisibility then runs its enter or exit animation for the section below.
            AnimatedVisibility(
                visible = visible.value
            ) {
                // messageCount is fixed when this instance is built, so a new count shows only
                // through a new instance.
                CollapseDashboardVisibleContent(
                    messageCount,
                    isTimer,
                    isStopDevice,
                    mainViewModel,
                    navController
                )
            }
        }
    }
}
