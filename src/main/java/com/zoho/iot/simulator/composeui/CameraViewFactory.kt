/*
 * Builds a full-size vertical LinearLayout for a given Context and puts the scanner camera view in
 * it. Scan results are wired to a CameraScanCallback that shares the same MutableState objects.
 * The ZCameraViewManager lives in a Ref.ObjectRef supplied from outside, so one manager survives
 * repeated calls.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.zoho.iot.simulator.viewmodel.CameraViewModel
import com.zoho.scanner.ZCameraViewManager

import kotlin.jvm.internal.Ref

internal class CameraViewFactory internal constructor(
  private val zCameraViewManager: Ref.ObjectRef<ZCameraViewManager>,
  private val activity: Activity,
  private val mainViewModel: CameraViewModel,
  private val navController: NavHostController,
  private val isScanning: MutableState<Boolean>,
  private val isScannerLoader: MutableState<Boolean>,
  private val isScannerContent: MutableState<String>,
  private val isFailedContent: MutableState<String>,
  private val isFailedDescContent: MutableState<String>,
  private val isFailed: MutableState<Boolean>,
) : Function1<Context, LinearLayout> {
  override operator fun invoke(ctx: Context): LinearLayout {
    val layoutCamera = LinearLayout(ctx)
    layoutCamera.orientation = LinearLayout.VERTICAL
    layoutCamera.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    // The manager is created and added to the layout only when the shared holder is empty. On
    // later calls the existing manager is reused and is not added to the new layout.
    if (zCameraViewManager.element == null) {
        zCameraViewManager.element = ZCameraViewManager(activity).apply {
          setAspectRatio("16:9")
          setFlashEnable(true)
          setCameraMode(3)
          setBarcodeResultCallback(
            CameraScanCallback(
              ctx,
              mainViewModel,
              navController,
              isScanning,
              isScannerLoader,
              isScannerContent,
              isFailedContent,
              isFailedDescContent,
              isFailed
            )
          )
        }
        layoutCamera.addView(zCameraViewManager.element)
    }
    // start() runs on every call, whether the manager was just created or reused.
    zCameraViewManager.element?.start()
    return layoutCamera
  }
}
