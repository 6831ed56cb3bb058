/*
 * Turns photo fetch events into Compose state. Start sets the loader flag, and completion clears
 * it and stores the bitmap. Failure clears the flag but leaves the stored image as it was.
 */
package com.zoho.iot.simulator.composeui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary

class DropDownBoxPermissionPhotoCallback(
    private val imageLoader: MutableState<Boolean>,
    private val imageBitmap: MutableState<ImageBitmap?>
) : ImageLoadingLibrary.PhotoFetchCallback {
    override fun photoFetchComplete(bitmap: Bitmap?, isProfileChanged: Boolean) {
        // The loader is cleared before the image is written, and a null bitmap stores null, which
        // removes the earlier image.
        imageLoader.value = false
        imageBitmap.value = bitmap?.asImageBitmap()
    }

    override fun photoFetchFailed(error: ImageErrorCodes) {
        imageLoader.value = false
    }

    override fun photoFetchInitiated(photo: Drawable?) {
        imageLoader.value = true
    }
}
