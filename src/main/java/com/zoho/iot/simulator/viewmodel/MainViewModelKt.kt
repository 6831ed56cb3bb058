@file:JvmName("MainViewModelKt")

package com.zoho.iot.simulator.viewmodel

import android.hardware.camera2.CameraManager

// Maps x linearly from [inMin, inMax] onto [outMin, outMax].
private fun normalize(x: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float):
        Float {
    // Example: 5 in [0, 10] onto [0, 100] gives 50; equal inMin and inMax divide by zero.
    return (x - inMin) * (outMax - outMin) / (inMax - inMin) + outMin
}

lateinit var cameraManager: CameraManager
lateinit var cameraID:String
