// Stand-in for the scanner SDK's recognition callback (the SDK is not served by any registry).
package com.zoho.scanner.listeners;

import com.zoho.scanner.zocr.RecognitionResult;

public interface RecognitionCallback {
    void onRecognitionCompleted(RecognitionResult result);
}
