/*
 * Holds the screen state for the simulator as read-only StateFlows: connection history grouped by
 * date, a message count, the device credential response and an expiry string. On creation it looks
 * up the battery and sensor system services, caches the default sensor of each type, clears the
 * shared per-date count map in ZohoSimulator and starts a history load. That history load then
 * starts filling ZohoSimulator.dateHashMap with one message count per date. The credential fetch
 * reads the host URL and device id from Prefs and copies the network result into its flow, which
 * getResetDeviceCredential returns to a default response.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.networkutils.ConnectCredentialResponse
import com.zoho.iot.simulator.networkutils.Repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class permissionViewmodel : ViewModel() {
    val apiRepo=Repo()
    /**
     * History lists keyed by their date string, replaced as a whole by each getConnectionHistory
     * run.
     */
    private val _connectHistory =
        MutableStateFlow<HashMap<String, List<History>>>(HashMap())
    var connectHistory  :StateFlow<HashMap<String, List<History>>> = _connectHistory.asStateFlow()
    /**
     * Starts as a default ConnectCredentialResponse, and getResetDeviceCredential puts it back to
     * that state.
     */
    private var _DeviceCredentialResponseData: MutableStateFlow<ConnectCredentialResponse> =
        MutableStateFlow<ConnectCredentialResponse>(ConnectCredentialResponse())
    val DeviceCredentialResponseData: StateFlow<ConnectCredentialResponse> =
        _DeviceCredentialResponseData.asStateFlow()
    private var _messageTotalCount=MutableStateFlow<Int>(0)
    val messageTotalCount:StateFlow<Int> =_messageTotalCount.asStateFlow()
    private var _isAppExpired=MutableStateFlow<String>("")
    val isAppExpired=_isAppExpired.asStateFlow()
    var battery_manager:BatteryManager?=null
    var  sensorManager :SensorManager
    /**
     * Each sensor field stays null when the device has no default sensor of that type, so readers
     * must null-check.
     */
    var accelerometer :Sensor?=null
    var gyroscope :Sensor?=null
    var magnetometer :Sensor?=null
    var barometer :Sensor?=null
    var stepCount   :Sensor?=null
    var proximity  :Sensor?=null
    var gravity  :Sensor? =null
    var linear_Acceleration  :Sensor? =null
    var light :Sensor?=null
    var ambient_Light :Sensor?=null
    var step_Detected :Sensor?=null
    var ambient_Temperature :Sensor?=null
    /**
     * Recomputed on every read by passing this view model to the compose helper, so nothing is
     * cached here.
     */
    val countSensorPermissionOne: Int get() = com.zoho.iot.simulator.composeui.getCountSensorPermissionOne(this)
    init {
        viewModelScope.launch {

        }
        battery_manager=ZohoSimulator.instance.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        sensorManager=ZohoSimulator.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        gyroscope=sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        magnetometer=sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        barometer=sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
        stepCount=sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        proximity=sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        gravity=sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        linear_Acceleration=sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        light=sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        ambient_Light=sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)
        step_Detected=sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // The shared map is emptied first, so only counts from the load started next end up in it.
        ZohoSimulator.dateHashMap.clear()
        getConnectionHistory()
    }
    fun getResetDeviceCredential(){
        _DeviceCredentialResponseData.update {
            ConnectCredentialResponse()
        }
    }

    /**
     * Returns at once; messageTotalCount changes only after the database query finishes in the
     * coroutine.
     */
    fun getMessageCountInDb(date:String){
        viewModelScope.launch {
            _messageTotalCount.value=MqttRepository.getMessageCount(ZohoSimulator.instance,date)
        }
    }
    fun clearAllData(){
        viewModelScope.launch {
            MqttRepository.clearData(ZohoSimulator.instance)
        }
    }
    fun getConnectionHistory(){
        viewModelScope.launch {
            // Reversing before grouping sets key order, e.g. rows dated A, A, B become B, A, A,
            // giving keys B then A.
            val data=MqttRepository.getGroupHistory(ZohoSimulator.instance).reversed()
            // groupBy keeps insertion order in a LinkedHashMap
            val groupedMap = data.groupBy { it.date }
            _connectHistory.update {
                 groupedMap as HashMap<String, List<History>>
            }
            // Runs only after the grouped history is published, and starts its own coroutine.
            getPerDayMessageCount()
        }
    }

    /**
     * Gathers the date of every stored detail row, then stores each date's message count in
     * ZohoSimulator.dateHashMap, so a repeated date writes the same key again.
     */
    private fun getPerDayMessageCount(){
        val dateList= arrayListOf<String>()
        viewModelScope.launch {
            // distinct compares whole rows, so two rows that differ in any field both stay even
            // when their dates match.
            val historyList=MqttRepository.getAllDetails(ZohoSimulator.instance).distinct()
            historyList.forEach {
                dateList.add(it.date)
            }
            dateList.distinct().reversed()
            dateList.forEach {
                // Each count query finishes before the next begins, because they run one after
                // another in one coroutine.
                ZohoSimulator.dateHashMap.set(it,MqttRepository.getMessageCount(ZohoSimulator.instance,it))
            }
        }
    }
    fun getDeviceCredential(){
        viewModelScope.launch {
                // An unset preference is passed as an empty string rather than null.
                var data= apiRepo.getConnectDetails(Prefs.getString("hosturl",""), Prefs.getString(
                    "mqtt_device_id",""))
            if (data.isSuccess){
                _DeviceCredentialResponseData.update {
                    // Both branches copy the same four values by position into the first four
                    // parameters of copy; only the log line differs.
                    it.copy(data.isSuccess,data.responseCode,data.successBody,data.errorBody)
                }
                Log.e("success","device credential received")
            }else{
                _DeviceCredentialResponseData.update {
                    it.copy(data.isSuccess,data.responseCode,data.successBody,data.errorBody)
                }
                Log.e("error",data.errorBody.toString())
            }
        }
    }
}
