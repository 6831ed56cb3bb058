// Stand-in for the scanner SDK's recognition manager (the SDK is not served by any registry): holds
// the callback that still-image recognition results go to.
package com.zoho.scanner.zocr;

import com.zoho.scanner.listeners.RecognitionCallback;

public class RecognitionManagerImpl {

    private static RecognitionManagerImpl instance;

    private RecognitionCallback callBack;

    public static synchronized RecognitionManagerImpl getInstance() {
        if (instance == null) {
            instance = new RecognitionManagerImpl();
        }
        return instance;
    }

    public RecognitionCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(RecognitionCallback callBack) {
        this.callBack = callBack;
    }
}
