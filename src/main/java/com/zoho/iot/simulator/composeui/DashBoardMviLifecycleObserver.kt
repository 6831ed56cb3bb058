/*
 * Singleton lifecycle observer that writes an error-level log line for pause, stop and destroy
 * events, each under its own tag, and ignores every other event; it holds and changes no state.
 */
package com.zoho.iot.simulator.composeui

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal object DashBoardMviLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                Log.e("pause", "onpause in compose")
            }

            Lifecycle.Event.ON_STOP -> {
                Log.e("stop", "stop in compose")
            }

            Lifecycle.Event.ON_DESTROY -> {
                Log.e("destroy", "destroy in compose")
            }

            else -> {}
        }
    }

}
