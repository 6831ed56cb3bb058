// Stand-in for the scanner SDK's camera view (the SDK is not served by any registry). It has no lens:
// while started, its camera (CameraXManager) takes each frame from the image file named by the
// setting "camera_image" (SharedPreferences file "sdk_standins") and hands it to the barcode
// recognizer, which decodes it with zxing and passes the text to the barcode callback.
package com.zoho.scanner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.ZohoOCRPreference;

public class ZCameraViewManager extends FrameLayout {

    private final CameraXManager camera;

    public ZCameraViewManager(Activity activity) {
        super(activity);
        camera = new CameraXManager(activity);
    }

    /** There is no preview to shape. */
    public void setAspectRatio(String aspectRatio) {
    }

    /** There is no flash. */
    public void setFlashEnable(boolean enable) {
    }

    /** The recognizer decodes frames only in camera mode 3. */
    public void setCameraMode(int mode) {
        new ZohoOCRPreference().setCameraMode(getContext(), mode);
    }

    public void setBarcodeResultCallback(ZCameraCallback.BarcodeDataCallback callback) {
        camera.setBarcodeDataCallback(callback);
    }

    public void start() {
        camera.start();
    }

    public void stop() {
        camera.stop();
    }
}
