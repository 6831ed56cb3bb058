/*
 * Two-Boolean callback that shows a "No Internet" toast only when the first flag is true and no
 * network is available. The second flag is never read.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import com.zoho.iot.simulator.utils.isNetworkAvailable
import es.dmoral.toasty.Toasty

class NetworkCheckAction(
    private val context: Context
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isPreviousCameraCloseStatus: Boolean, isCameraCloseSelected: Boolean) {
        if (isPreviousCameraCloseStatus)
            if (!isNetworkAvailable(context)) Toasty.error(context, "No Internet").show()
    }
}
