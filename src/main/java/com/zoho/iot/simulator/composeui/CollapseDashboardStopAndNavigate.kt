/*
 * Stop action that first reports a timer status change of true to MainViewModel.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.viewmodel.MainViewModel

class CollapseDashboardStopAndNavigate(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        mainViewModel.isTimerStatusChange(true)
        // The view model is updated before this runs; clearBackStack then drops any saved back
        // stack state for the DashBoard route.
        navController.clearBackStack(Screens.DashBoard.route)
    }
}
