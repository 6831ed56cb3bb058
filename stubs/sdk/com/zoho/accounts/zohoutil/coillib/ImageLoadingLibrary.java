// Stand-in for the sign-in SDK's photo loader (the SDK is not served by any registry): only the
// callback type the app implements.
package com.zoho.accounts.zohoutil.coillib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageLoadingLibrary {

    public interface PhotoFetchCallback {
        void photoFetchInitiated(Drawable photo);

        void photoFetchComplete(Bitmap bitmap, boolean isProfileChanged);

        void photoFetchFailed(ImageErrorCodes error);
    }
}
