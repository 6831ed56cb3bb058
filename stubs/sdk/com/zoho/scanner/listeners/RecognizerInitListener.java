// Stand-in for the scanner SDK's engine start listener (the SDK is not served by any registry).
package com.zoho.scanner.listeners;

public interface RecognizerInitListener {
    void onInitError(String message, int errorCode);

    void onInitSuccess(String module);
}
