/*
 * Countdown that ticks every 1000 ms over the given number of milliseconds, pushing each remaining
 * time into the view model through TimerTickState.
 */
package com.zoho.iot.simulator.viewmodel

import android.os.CountDownTimer

class TimerFunctionTimer(time:Long,
private val viewModel:MainMviViewModel) : CountDownTimer(time,1000) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.setState(TimerTickState(millisUntilFinished))
    }

    override fun onFinish() {
    }
}
