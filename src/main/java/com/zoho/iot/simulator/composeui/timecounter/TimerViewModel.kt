package com.zoho.iot.simulator.composeui.timecounter

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Counts Utility.TIME_COUNTDOWN down once, a tick a second, for CountDownView: the time left as
 * "mm:ss", the share of it left (1 to 0), whether it runs, and whether it has ended.
 */
class TimerViewModel : ViewModel() {
    private val _time = MutableLiveData(Utility.formatTime(Utility.TIME_COUNTDOWN))
    val time: LiveData<String> = _time
    private val _progress = MutableLiveData(1.0f)
    val progress: LiveData<Float> = _progress
    private val _isPlaying = MutableLiveData(true)
    val isPlaying: LiveData<Boolean> = _isPlaying
    private val _celebrate = MutableLiveData(false)
    val celebrate: LiveData<Boolean> = _celebrate

    private val timer = object : CountDownTimer(Utility.TIME_COUNTDOWN, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            _time.value = Utility.formatTime(millisUntilFinished)
            _progress.value = millisUntilFinished.toFloat() / Utility.TIME_COUNTDOWN
        }

        override fun onFinish() {
            _time.value = Utility.formatTime(0)
            _progress.value = 0f
            _isPlaying.value = false
            _celebrate.value = true
        }
    }.start()

    override fun onCleared() {
        timer.cancel()
    }
}
