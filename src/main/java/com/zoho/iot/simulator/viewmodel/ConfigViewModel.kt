/*
 * Holds the configuration screen's state: the device's sensors, its credential status and its
 * connection history grouped by date. When a device id is already stored in Prefs, construction
 * fills in the sensor details and starts fetching MQTT connection details from the API. Those
 * details are written back to Prefs. The history and message-count methods read MqttRepository in
 * coroutines on viewModelScope. The grouped history is published through connectHistory, and
 * per-day counts go into the shared ZohoSimulator.dateHashMap.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.Context.BATTERY_SERVICE
import android.content.Context.SENSOR_SERVICE
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.configPagefolder.ConfigContract
import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.model.SensorDetails
import com.zoho.iot.simulator.mvi.base.BaseViewModel
import com.zoho.iot.simulator.networkutils.Repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConfigViewModel : BaseViewModel<ConfigContract.Event, ConfigContract.Effect, ConfigContract.ConfigUiState>() {

    /**
     * Comes from the application instance, so it does not depend on any activity. Only
     * setSensorData reads it.
     */
    private var sensorManagerData: SensorManager = ZohoSimulator.instance.getSystemService(SENSOR_SERVICE) as SensorManager
    val apiRepo = Repo()
    /**
     * Maps each date to the history entries for that date. Each getConnectionHistory call replaces
     * the whole map.
     */
    private val _connectHistory = MutableStateFlow(HashMap<String, List<History>>())
    var connectHistory = _connectHistory.asStateFlow()

    override fun createInitialState(): ConfigContract.ConfigUiState {
        // Credential state starts as Loading, and sensorManager holds only the battery manager
        // until setSensorData replaces it.
        return ConfigContract.ConfigUiState(title = "",
            id = "",
            deviceState = ConfigContract.DeviceCredentialState.Loading,
            sensorManager = SensorDetails( battery_manager = ZohoSimulator.instance.getSystemService(BATTERY_SERVICE) as BatteryManager))
    }

    init {
        // Only load sensors and credentials once a device has been registered
        val deviceId = Prefs.getString("mqtt_device_id",  "")
        if (deviceId.isNotEmpty()){
            Log.e("testData", "dskjcsdkj")
            setSensorData()
            getDeviceCredential()
        }

    }


    override fun handleEvent(events: ConfigContract.Event) {
    }


    /**
     * getDefaultSensor returns null for any sensor type the device lacks, so the matching
     * SensorDetails fields can be null. The battery manager is fetched again here instead of being
     * copied from the initial state.
     */
    fun setSensorData(){
        setState {
            it.copy(sensorManager = SensorDetails(
                sensorManagerData.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_PRESSURE),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_GRAVITY),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_LIGHT),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE),
                sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                ZohoSimulator.instance.getSystemService(BATTERY_SERVICE) as BatteryManager
            ))
        }
    }


    /**
     * Runs asynchronously and needs hosturl and mqtt_device_id already stored in Prefs. If the
     * response is not a success, Prefs stays unchanged. On success, the returned device id, host
     * and port overwrite the stored values, so later MQTT connections use them.
     */
    fun getDeviceCredential(){
        viewModelScope.launch {
            val response  =  apiRepo.getConnectDetails(hostUrl = Prefs.getString("hosturl", ""),
                deviceID = Prefs.getString("mqtt_device_id", ""))

            if (response.isSuccess) {
                Prefs.putString("mqtt_device_id", response.successBody!!.data.device_id)
                Prefs.putString("mqtt_host", response.successBody!!.data.server_url)
                Prefs.putString("mqtt_port", response.successBody!!.data.port)
            }

        }
    }


    fun getMessageCountInDb(date: String){
        viewModelScope.launch {
            MqttRepository.getMessageCount(ZohoSimulator.instance, date)
        }
    }

    /**
     * Clears the repository in the background without refreshing connectHistory. Call
     * getConnectionHistory afterwards to show the empty state.
     */
    fun clearAllData(){
        viewModelScope.launch {
            MqttRepository.clearData(ZohoSimulator.instance) }
    }


    fun getConnectionHistory(){
        viewModelScope.launch {
            // groupBy keeps first-seen order, so reversing first makes both the date keys and the
            // entries within each date follow the reverse of the repository's order.
            val data = MqttRepository.getGroupHistory(ZohoSimulator.instance).reversed()
            val groupedMap = data.groupBy { it.date  }
            _connectHistory.value = groupedMap as HashMap<String, List<History>>
            // Runs only after the new history has been published. The counts load in their own
            // coroutine, so they never delay the history update.
            getPerDayMessageCount()
        }
    }

    /**
     * Gathers the date of every stored detail record, then asks the repository for each date's
     * message count and stores it in ZohoSimulator.dateHashMap under that date. A date shared by
     * several records is queried again each time, and the same key is overwritten.
     */
    private fun getPerDayMessageCount(){
        val dateList = ArrayList<String>()
        viewModelScope.launch {
            val detailData = MqttRepository.getAllDetails(ZohoSimulator.instance).distinct()
            detailData.forEach{
                dateList.add(it.date)
            }
            dateList.distinct().reversed()
            dateList.forEach {
                ZohoSimulator.dateHashMap[it] = MqttRepository.getMessageCount(ZohoSimulator.instance, it)
            }
        }
    }


}
