// Stand-in for the scanner SDK's first-generation camera view (the SDK is not served by any
// registry). Only its shape: the stand-in's camera is CameraXManager, so nothing makes one.
package com.zoho.scanner.camera;

import android.content.Context;
import android.widget.FrameLayout;

import com.zoho.scanner.listeners.ZCameraCallback;

public abstract class ZCameraView extends FrameLayout {

    public ZCameraView(Context context) {
        super(context);
    }

    public abstract ZCameraCallback.BarcodeDataCallback getBarcodeDataCallback();
}
