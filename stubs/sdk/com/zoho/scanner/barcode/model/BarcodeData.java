// Stand-in for the scanner SDK's decoded barcode of a still image (the SDK is not served by any
// registry).
package com.zoho.scanner.barcode.model;

import com.zoho.scanner.model.BarcodeContactInfoData;

public class BarcodeData {

    private String content;
    private String format;
    private BarcodeContactInfoData barcodeContactInfoData;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setBarcodeContactInfoData(BarcodeContactInfoData barcodeContactInfoData) {
        this.barcodeContactInfoData = barcodeContactInfoData;
    }
}
