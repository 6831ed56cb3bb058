// Stand-in for the scanner SDK's recognition error (the SDK is not served by any registry).
package com.zoho.scanner.zocr;

public class RecognitionError {

    private final String title;
    private final String message;

    public RecognitionError(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
