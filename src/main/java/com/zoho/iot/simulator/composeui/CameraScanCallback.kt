/*
 * Handles each barcode the scanner decodes. It first drops content that is not a JSON object and
 * stops if there is no network. It then reads the payload's type to either store settings and ask
 * CameraViewModel to create a device, or check that the code matches this phone and user before
 * navigating on. Results reach the screen only through the shared MutableState flags, and
 * isScanning gates processing so one scan is acted on at a time.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.permissionhandler.getSensorPermission
import com.zoho.iot.simulator.utils.getManufacturer
import com.zoho.iot.simulator.utils.getModel
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.CameraViewModel
import com.zoho.scanner.listeners.ZCameraCallback
import com.zoho.scanner.model.BarcodeDataModel

import org.json.JSONObject

internal class CameraScanCallback internal constructor(
  private val ctx: Context,
  private val mainViewModel: CameraViewModel,
  private val navController: NavHostController,
  private val isScanning: MutableState<Boolean>,
  private val isScannerLoader: MutableState<Boolean>,
  private val isScannerContent: MutableState<String>,
  private val isFailedContent: MutableState<String>,
  private val isFailedDescContent: MutableState<String>,
  private val isFailed: MutableState<Boolean>,
) : ZCameraCallback.BarcodeDataCallback {
  override fun barcodeSuccess(model: BarcodeDataModel) {
    // This is a cheap brace check before parsing. Text such as a URL or a plain ID fails here and
    // is reported without touching isScanning.
    if (!model.content.startsWith("{") || !model.content.endsWith("}")) {
        mainViewModel.vibrateMobile()
        isFailedContent.value = "Invalid QR Code"
        isFailedDescContent.value = ""
        isFailed.value = true
        return
    }
    Log.e("data", model.content)
    // This check runs before the isScanning gate, so an offline scan leaves isScanning unchanged
    // and the same code can be retried.
    if (!ctx.isNetworkAvailable()) {
        mainViewModel.vibrateMobile()
        isFailedContent.value = "No Internet"
        isFailedDescContent.value = ""
        isFailed.value = true
        return
    }
    // The flag is cleared before any work so that repeated callbacks for the same code are
    // ignored. Nothing in this class sets it back to true, including the catch block.
    if (isScanning.value) {
        isScanning.value = false
        mainViewModel.vibrateMobile()
        try {
            // The app name is reset first, so any path that does not store a new one leaves no app
            // name from an earlier scan.
            Prefs.putString("app_name", "")
            val jsonObject = JSONObject(model.content)
            // optString yields an empty string for a missing key, so a payload without a type
            // reaches the final Invalid QR Code branch instead of throwing.
            val scannedDeviceId = jsonObject.optString("id")
            val status = jsonObject.optString("type")
            if (status == "create_mobile_simulator") {
                isScannerLoader.value = true
                val domain = jsonObject.optString("domain")
                Prefs.putString("app_name", jsonObject.optString("#APP_NAME"))
                Prefs.putString("hosturl", domain)
                Prefs.putString("mqtt_device_id", scannedDeviceId)
                isScannerContent.value = "Waiting to create \nyour device"
                // This second network check covers a connection lost since the first check; in
                // that case the loader stays on.
                if (ctx.isNetworkAvailable()) {
                    mainViewModel.createDevice(domain!!)
                } else {
                    isFailedContent.value = "No Internet"
                    isFailedDescContent.value = ""
                    isFailed.value = true
                }
            } else if (status == "connect_mobile_simulator") {
                isScannerContent.value = "Waiting to Connect \nyour device"
                val domain = jsonObject.optString("domain")
                val deviceName = jsonObject.optString("name")
                val deviceApi = jsonObject.optString("#APP_NAME")
                val createdBy = jsonObject.optString("created_by")
                val description = jsonObject.optString("description")
                // The description is expected as model then manufacturer joined by " - ". For
                // example, "Pixel 7 - Google" gives model "Pixel 7" and manufacturer "Google". An
                // empty description becomes the placeholder pair. Text without the separator makes
                // deviceInfo[1] throw, which the catch reports as Invalid QR Code.
                val deviceInfo = description.ifEmpty { "invalid - invalid" }.split(" - ")
                val model = deviceInfo[0]
                val manufacturer = deviceInfo[1]
                val deviceId = jsonObject.optString("id")
                val zuid = jsonObject.optString("zuid")
                if (manufacturer == getManufacturer()) {
                    if (model == getModel()) {
                        // currentUser?.zuid is null when there is no current user, and null never
                        // equals the string taken from the payload, so that case fails as Invalid
                        // Login User.
                        if (zuid == ZohoSimulator.sdk.currentUser?.zuid) {
                            Prefs.putString("hosturl", domain)
                            Prefs.putString("device_id", deviceId)
                            Prefs.putString("mqtt_device_id", deviceId)
                            Prefs.putString("app_name", deviceApi)
                            // Navigates to the permission page at the first sensor permission that
                            // is not granted, then returns; only when all are granted does it go
                            // on to the dashboard.
                            for (permission in getSensorPermission()) {
                                if (ContextCompat.checkSelfPermission(
                                        ZohoSimulator.applicationContext(),
                                        permission
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    navController.navigate(Screens.PermissionPage.route)
                                    return
                                }
                            }
                            navController.navigate(Screens.DashBoard.route)
                        } else {
                            mainViewModel.vibrateMobile()
                            isScannerContent.value = "Scanning QR code"
                            isFailedContent.value = "Invalid Login User"
                            isFailedDescContent.value = ""
                            isFailed.value = true
                        }
                    } else {
                        mainViewModel.vibrateMobile()
                        isScannerContent.value = "Scanning QR code"
                        isFailedContent.value = "Please Scan with the registered phone."
                        isFailedDescContent.value = ""
                        isFailed.value = true
                    }
                } else {
                    mainViewModel.vibrateMobile()
                    isScannerContent.value = "Scanning QR code"
                    isFailedContent.value = "Please Scan with the registered phone."
                    isFailedDescContent.value = ""
                    isFailed.value = true
                }
            } else {
                mainViewModel.vibrateMobile()
                isFailedContent.value = "Invalid QR Code"
                isFailedDescContent.value = ""
                isFailed.value = true
            }
        } catch (e: Exception) {
            Log.e("data", "Unable to process scanned code", e)
            isScannerLoader.value = false
            isScannerContent.value = "Scanning QR code"
            isFailedContent.value = "Invalid QR Code"
            isFailedDescContent.value = ""
            isFailed.value = true
        }
    }
  }
}
