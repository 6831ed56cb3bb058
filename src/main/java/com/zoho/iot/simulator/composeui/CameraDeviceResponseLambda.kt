/*
 * Turns one device-create response into screen state and stored settings. A 200 response saves the
 * first device's registration details to Prefs, clears the view model's data and flags success.
 * Any other code is handled only when the error body's status is "error": the loader stops and one
 * of three failure paths fills the message holders. Every failure path resets the scanner text to
 * its scanning prompt.
 */
package com.zoho.iot.simulator.composeui

import android.util.Log
import android.widget.LinearLayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.utils.Constant
import com.zoho.iot.simulator.viewmodel.CameraViewModel
import com.zoho.iot.simulator.viewmodel.DeviceResponse

/**
 * Applies a device-create response to the camera screen's state holders. The LinearLayout argument
 * is never read. The holders are read unobserved, so clearing them (a dialog's "ok") does not run
 * the view's update again with the same old response.
 */
internal class CameraDeviceResponseLambda(
    private val deviceCreateResponse: DeviceResponse,
    private val mainViewModel: CameraViewModel,
    private val isSuccess: MutableState<Boolean>,
    private val isFailed: MutableState<Boolean>,
    private val isScannerLoader: MutableState<Boolean>,
    private val isFailedContent: MutableState<String>,
    private val isFailedDescContent: MutableState<String>,
    private val isLicenseFailed: MutableState<Boolean>,
    private val isScannerContent: MutableState<String>,
) : Function1<LinearLayout, Unit> {
    override fun invoke(layout: LinearLayout) = Snapshot.withoutReadObservation { applyResponse() }

    private fun applyResponse() {
        // Only exactly 200 counts as success; a 201, for example, goes to the error branch and is
        // read as an error body.
        if (deviceCreateResponse.responseCode == 200) {
            isSuccess.value = true

            // Assumes successBody is non-null and holds at least one device. Only devices[0] is
            // read, and its device_id is stored under both "mqtt_device_id" and "device_id".
            Log.e("actualDeviceId",
                deviceCreateResponse.successBody!!.devices[0]
                    .registration_details.device_id)
            Prefs.putString("mqtt_device_id",
                deviceCreateResponse.successBody!!.devices[0]
                    .registration_details.device_id)
            Prefs.putString("mqtt_host",
                deviceCreateResponse.successBody!!.devices[0]
                    .registration_details.server_url)
            Prefs.putString("mqtt_port",
                deviceCreateResponse.successBody!!.devices[0].registration_details.port)
            Prefs.putString("device_id",
                deviceCreateResponse.successBody!!.devices[0].registration_details.device_id)

            // isFailed is cleared after success so that a failure flag left from an earlier
            // response does not stay set alongside isSuccess.
            mainViewModel.clearAllData()
            isFailed.value = false
        } else {
            Log.e("errorResponse", deviceCreateResponse.errorBody.toString())
            // With any other status every holder is left untouched, so the scanner loader keeps
            // its current value.
            if (deviceCreateResponse.errorBody.status == "error") {
                isScannerLoader.value = false
                if (deviceCreateResponse.errorBody.code == "LICENSE_LIMIT_ERROR") {
                    // The title gets a trailing space. The description joins the first two
                    // secondary warnings with a blank line, so at least two entries are needed.
                    isFailedContent.value =
                        deviceCreateResponse.errorBody.error_info.popup_info.title + " "

                    Log.e("errorResponse", isFailedContent.value.toString())
                    isFailedDescContent.value =
                        deviceCreateResponse.errorBody.error_info.popup_info.warnings.secondary[0] +
                            "\n\n" +
                            deviceCreateResponse.errorBody.error_info.popup_info.warnings.secondary[1]

                    Log.e("errorResponse", isFailedDescContent.value.toString())
                    isLicenseFailed.value = true
                    Log.e("errorResponse", isLicenseFailed.value.toString())
                    isScannerContent.value = "Scanning QR code"
                } else if (deviceCreateResponse.errorBody.code == "MOBILE_SIMULATOR_USER_EXISTS") {
                    // Uses the error message as the title and a fixed guide text as the
                    // description, and raises the same isLicenseFailed flag as the license case.
                    isFailedContent.value =
                        deviceCreateResponse.errorBody.message + " "

                    Log.e("errorResponse", isFailedContent.value.toString())
                    isFailedDescContent.value =
                        "Please follow these steps to connect your device:\n\n" + Constant.GUIDE_POINT

                    Log.e("errorResponse", isFailedDescContent.value.toString())
                    isLicenseFailed.value = true
                    Log.e("errorResponse", isLicenseFailed.value.toString())
                    isScannerContent.value = "Scanning QR code"
                } else {
                    // Any other code sets only the title and isFailed; isFailedDescContent keeps
                    // whatever it held before.
                    isFailedContent.value =
                        deviceCreateResponse.errorBody.message
                    isFailed.value = true
                    isScannerContent.value = "Scanning QR code"
                }
            }
        }
    }
}
