// Stand-in for the scanner SDK's camera (the SDK is not served by any registry). The camera is a
// device, so this one has no lens: its frame is the image file whose path is the setting
// "camera_image" of the SharedPreferences file "sdk_standins" (read again for every frame). While
// started it offers a frame every half second to the barcode recognizer's frame callback; no file, or
// a file that is not an image, is a frame with nothing in it.
package com.zoho.scanner.xcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zoho.scanner.camera.CameraManager;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.listeners.ZCameraCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraXManager {

    static final String SETTINGS = "sdk_standins";
    static final String CAMERA_IMAGE = "camera_image";
    private static final long FRAME_INTERVAL_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZCameraCallback.BarcodeDataCallback barcodeDataCallback;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            FrameCallback callback = CameraManager.getInstance().getBarcodeCallback();
            if (callback != null) {
                callback.onPreviewCameraXFrame(CameraXManager.this);
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraXManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The current frame: a new bitmap of the image file, or null when there is none. */
    public Bitmap getPreviewBitmap() {
        String path = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(CAMERA_IMAGE, "");
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public ZCameraCallback.BarcodeDataCallback getBarcodeDataCallback() {
        return barcodeDataCallback;
    }

    public void setBarcodeDataCallback(ZCameraCallback.BarcodeDataCallback callback) {
        barcodeDataCallback = callback;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(nextFrame);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }
}
