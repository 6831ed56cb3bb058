// Stand-in for the scanner SDK's camera callbacks (the SDK is not served by any registry).
package com.zoho.scanner.listeners;

import com.zoho.scanner.model.BarcodeDataModel;

public interface ZCameraCallback {

    interface BarcodeDataCallback {
        void barcodeSuccess(BarcodeDataModel model);
    }
}
