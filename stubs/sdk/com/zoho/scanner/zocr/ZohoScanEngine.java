// Stand-in for the scanner SDK's engine (the SDK is not served by any registry). Starting it starts
// the barcode recognizer, which registers for camera frames and reports success to the listener.
package com.zoho.scanner.zocr;

import android.content.Context;

import com.zoho.scanner.barcode.ZBadgeRecognizer;
import com.zoho.scanner.listeners.RecognizerInitListener;

public class ZohoScanEngine {

    private static ZohoScanEngine instance;

    private RecognizerInitListener initListener;

    /** The two further arguments (the app passes null) are not used by the stand-in. */
    public static synchronized ZohoScanEngine createInstance(Context context, Object options, Object extras) {
        instance = new ZohoScanEngine();
        return instance;
    }

    public static synchronized ZohoScanEngine getInstance() {
        return instance;
    }

    public void startEngine(Context context, RecognizerInitListener listener) {
        initListener = listener;
        ZBadgeRecognizer.getInstance().init();
    }

    public RecognizerInitListener getInitListener() {
        return initListener;
    }
}
