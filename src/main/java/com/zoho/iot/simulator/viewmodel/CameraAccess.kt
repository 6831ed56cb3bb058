package com.zoho.iot.simulator.viewmodel

import android.hardware.camera2.CameraManager

// Accessors of the camera manager and torch camera id held in MainViewModelKt.kt.
fun getCameraManager(): CameraManager = cameraManager
fun setCameraManager(manager: CameraManager) { cameraManager = manager }
fun getCameraID(): String = cameraID
fun setCameraID(id: String) { cameraID = id }
