// Stand-in for the scanner SDK's recognition request (the SDK is not served by any registry): a
// Bitmap or an image path, with the image's id.
package com.zoho.scanner.zocr;

public class RecognitionIntent {

    private final Object objectToRecognize;
    private final Long imageID;

    public RecognitionIntent(Object objectToRecognize, Long imageID) {
        this.objectToRecognize = objectToRecognize;
        this.imageID = imageID;
    }

    public Object getObjectToRecognize() {
        return objectToRecognize;
    }

    public Long getImageID() {
        return imageID;
    }
}
