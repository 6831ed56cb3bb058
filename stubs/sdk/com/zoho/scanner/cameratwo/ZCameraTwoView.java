// Stand-in for the scanner SDK's second-generation camera view (the SDK is not served by any
// registry). Only its shape: the stand-in's camera is CameraXManager, so nothing makes one.
package com.zoho.scanner.cameratwo;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.zoho.scanner.listeners.ZCameraCallback;

public abstract class ZCameraTwoView extends FrameLayout {

    public ZCameraTwoView(Context context) {
        super(context);
    }

    public abstract TextureView getAutoFitTextureView();

    public abstract ZCameraCallback.BarcodeDataCallback getBarcodeDataCallback();
}
