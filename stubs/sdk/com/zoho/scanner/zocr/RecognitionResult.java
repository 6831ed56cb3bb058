// Stand-in for the scanner SDK's recognition result (the SDK is not served by any registry): the
// decoded data or a RecognitionError, with the image's id.
package com.zoho.scanner.zocr;

public class RecognitionResult {

    private final Object result;
    private final boolean success;
    private Long imageID;

    public RecognitionResult(Object result, boolean success) {
        this.result = result;
        this.success = success;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }
}
