// Stand-in for the scanner SDK's camera manager (the SDK is not served by any registry): holds the
// barcode recognizer's frame callback, to which the stand-in camera hands its frames.
package com.zoho.scanner.camera;

import com.zoho.scanner.listeners.FrameCallback;

public class CameraManager {

    private static CameraManager instance;

    private FrameCallback barcodeCallback;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /** There is one barcode recognizer: a later callback replaces the earlier one. */
    public void addBarcodeCallback(FrameCallback callback) {
        barcodeCallback = callback;
    }

    /** The callback that receives the frames, or null before the engine has started. */
    public FrameCallback getBarcodeCallback() {
        return barcodeCallback;
    }
}
