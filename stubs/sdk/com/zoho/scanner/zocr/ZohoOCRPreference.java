// Stand-in for the scanner SDK's preferences (the SDK is not served by any registry): the camera mode
// set on the camera view, kept in the SharedPreferences file "sdk_standins".
package com.zoho.scanner.zocr;

import android.content.Context;

public class ZohoOCRPreference {

    private static final String SETTINGS = "sdk_standins";
    private static final String CAMERA_MODE = "scanner_camera_mode";

    /** The mode last set, or 0 when none was. */
    public int getCameraMode(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt(CAMERA_MODE, 0);
    }

    public void setCameraMode(Context context, int mode) {
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putInt(CAMERA_MODE, mode).apply();
    }
}
