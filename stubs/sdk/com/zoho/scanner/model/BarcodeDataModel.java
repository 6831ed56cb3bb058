// Stand-in for the scanner SDK's decoded barcode of a camera frame (the SDK is not served by any
// registry).
package com.zoho.scanner.model;

public class BarcodeDataModel {

    private String content;
    private String format;
    private BarcodeContactInfoData barcodeContactInfoData;

    /** The decoded text. */
    public String getContent() {
        return content;
    }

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
