/*
 * Builds a device-registration request from the phone's hostname, model and manufacturer, sends it
 * through Repo, and exposes the result as a read-only StateFlow of DeviceResponse.
 * deviceModelClear resets that state to defaults, and createDevice overwrites it once the network
 * call returns. Separate helpers give a short vibration pulse and clear the locally stored MQTT
 * data, both launching work in viewModelScope.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.Context
import android.os.VibrationEffect
import android.os.VibratorManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.model.DeviceCreate
import com.zoho.iot.simulator.model.ErrorResponseModel
import com.zoho.iot.simulator.networkutils.Repo
import com.zoho.iot.simulator.utils.getHostname
import com.zoho.iot.simulator.utils.getManufacturer
import com.zoho.iot.simulator.utils.getModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraViewModel : ViewModel() {
    val apiRepo: Repo = Repo()
    /**
     * Only this class writes the state, and observers read the read-only view below.
     */
    private var _deviceResponseData = MutableStateFlow(DeviceResponse())
    val deviceResponseData: StateFlow<DeviceResponse> = _deviceResponseData.asStateFlow()

    fun deviceModelClear() {
        // Positional copy arguments follow DeviceResponse's constructor order: success false, code
        // 0, and empty success and error bodies.
        _deviceResponseData.update { value ->
            value.copy(
                false, 0, DeviceCreate(), ErrorResponseModel()
            )
        }
    }

    fun createDevice(hostUrl: String) {
        // Keeps only ASCII letters and digits, so a hostname like "My-Phone 1" becomes "MyPhone1".
        val deviceName = getHostname().replace(Regex("[^A-Za-z0-9]"), "")
        val deviceLocation = mapOf("lat" to 0.0, "long" to 0.0, "alt" to 0.0)
        // Geolocation is sent as a JSON string nested inside the body, not as an object.
        val locationString: String = Gson().toJson(deviceLocation)
        val devices = mapOf(
            "devices" to mapOf(
                "name" to deviceName,
                "product" to getModel(),
                "manufacturer" to getManufacturer(),
                "geolocation" to locationString
            )
        )
        Log.e("manufacturer", getManufacturer())
        val jsonString: String = Gson().toJson(devices)
        // Round-trips the map through Gson to get the JsonObject that createNewDevice takes.
        val jsonElement = Gson().fromJson(jsonString, JsonObject::class.java)
        Log.e("manufacturer", jsonElement.toString())
        viewModelScope.launch {
            val completeData = apiRepo.createNewDevice(hostUrl, jsonElement)
            // Both branches store the same four result fields, so observers see failure codes and
            // error bodies as well as successes.
            if (completeData.isSuccess) {
                _deviceResponseData.update {
                    it.copy(
                        completeData.isSuccess,
                        completeData.responseCode,
                        completeData.successBody,
                        completeData.errorBody
                    )
                }
                Log.e("success", "${completeData.successBody}")
            } else {
                _deviceResponseData.update {
                    it.copy(
                        completeData.isSuccess,
                        completeData.responseCode,
                        completeData.successBody,
                        completeData.errorBody
                    )
                }
            }
        }
    }

    fun vibrateMobile() {
        val vibratorManager = ZohoSimulator.instance.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        val vibrator = vibratorManager.defaultVibrator
        val pattern = longArrayOf(0, 1000, 1000) // init,vibrate ,waiting
        val repeatNum = 0 // repeat from index 0 until cancelled below
        val vibrationEffectWaveform = VibrationEffect.createWaveform(pattern, repeatNum)
        vibrator.vibrate(vibrationEffectWaveform)
        viewModelScope.launch {
            // Repeat index 0 would loop the pattern forever, so cancelling after 1000 ms leaves a
            // single one-second buzz.
            delay(1000)
            vibrator.cancel()
        }
    }

    /**
     * Runs on viewModelScope, so the clear is cancelled if the ViewModel is cleared first.
     */
    fun clearAllData() {
        viewModelScope.launch {
            MqttRepository.clearData(ZohoSimulator.instance)
        }
    }
}
