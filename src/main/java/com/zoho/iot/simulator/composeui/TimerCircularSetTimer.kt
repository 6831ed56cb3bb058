/*
 * Adapts a Long callback by passing each value it receives to the view model's dashboardSetTimer.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.viewmodel.MainViewModel

internal class TimerCircularSetTimer(
    private val mainViewModel: MainViewModel
) : (Long) -> Unit {
    override fun invoke(startTimer: Long) {
        mainViewModel.dashboardSetTimer(startTimer)
    }
}
