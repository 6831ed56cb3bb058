/*
 * Turns photo fetch events into Compose state. Start turns the loader on, and completion stores
 * the bitmap and turns the loader off. Failure only turns the loader off, so any earlier image
 * stays.
 */
package com.zoho.iot.simulator.composeui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary

class DropDownBoxLoginPhotoCallback(
    private val imageBitmap: MutableState<ImageBitmap?>,
    private val isLoader: MutableState<Boolean>
) : ImageLoadingLibrary.PhotoFetchCallback {
    override fun photoFetchComplete(bitmap: Bitmap?, isProfileChanged: Boolean) {
        // A null bitmap passes through the safe call as null, which clears any earlier image.
        imageBitmap.value = bitmap?.asImageBitmap()
        isLoader.value = false
    }

    override fun photoFetchFailed(error: ImageErrorCodes) {
        isLoader.value = false
    }

    override fun photoFetchInitiated(photo: Drawable?) {
        isLoader.value = true
    }
}
