// Stand-in for the scanner SDK's frame callback (the SDK is not served by any registry): what a
// recognizer registers with the CameraManager to receive camera frames.
package com.zoho.scanner.listeners;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.RecognitionIntent;

import java.lang.ref.WeakReference;

public interface FrameCallback {
    void getEdgeDataCallback(RecognitionIntent recognitionIntent, WeakReference resultWeakReference, boolean isAutoScan);

    ImageBitmapModel getCameraCropPoints(Long imageId, int cropType, Bitmap bitmap);

    void getCameraTwoPreviewCallback(ZCameraTwoView zCameraTwoView);

    void getCameraXPreviewCallback(CameraXManager cameraXManager);

    void getCameraOnePreviewCallback(ZCameraView zCameraView);

    void onDestroy();

    void onPreviewFrame(byte[] nv21Byte, Camera camera, ZCameraView zCameraView);

    void cancellingTimer();

    void onPreviewFrame(ZCameraTwoView zCameraTwoView);

    /** A new frame is ready in cameraXManager.getPreviewBitmap(). */
    void onPreviewCameraXFrame(CameraXManager cameraXManager);
}
