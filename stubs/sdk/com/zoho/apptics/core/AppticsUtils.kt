// Stand-in helpers of the analytics SDK (the SDK is not served by any registry).
package com.zoho.apptics.core

import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

fun getCurrentTime(): Long = System.currentTimeMillis()

/** The text gzipped and Base64-encoded. */
fun gzippedString(context: Context, text: String): String {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}
