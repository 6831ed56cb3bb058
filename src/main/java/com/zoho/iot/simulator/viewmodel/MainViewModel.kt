/*
 * Turns the phone into an MQTT device: it connects to a broker over SSL, publishes telemetry built
 * from the phone's sensors, takes commands from the broker and acknowledges them, and records each
 * session in a local history. Sensor events land in sensorListener, which writes them into
 * _telemetryData; the chart functions append points to per-sensor StateFlows keyed by elapsed
 * session time, and the UI reads everything through read-only StateFlow views. A session begins in
 * connectMQTT, whose success callback stores iMqttToken, records the start time and subscribes to
 * the command topic. From then on the token's client is the shared handle that every publish, stop
 * and disconnect path checks before acting. Sessions end through the countdown timers built in
 * timerFunction, connection loss or the stop methods, and the stop methods write a History row
 * through putConnectionHistory.
 */
package com.zoho.iot.simulator.viewmodel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.RingtoneManager
import android.os.BatteryManager
import android.os.CountDownTimer
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.formatTime
import com.zoho.iot.simulator.composeui.formatTimeOne
import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.mqttobject.MQTTClient
import com.zoho.iot.simulator.networkutils.Repo
import com.zoho.iot.simulator.utils.MEMTotal
import com.zoho.iot.simulator.utils.androidBuildNumber
import com.zoho.iot.simulator.utils.androidVersion
import com.zoho.iot.simulator.utils.getFormatDate
import com.zoho.iot.simulator.utils.getTimeIn12Hours
import com.zoho.iot.simulator.utils.hostname
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.utils.model
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class MainViewModel : ViewModel() {
    val apiRepo = Repo()

    fun launchApiCall(isBool: Boolean) {

    }

    /**
     * Clears the flag that onFailure in connectMQTT sets, so the UI can drop its failure state
     * before the next attempt.
     */
    fun resetConnectionfailed() {
        _isConnectionFailed.value = false
    }

    /**
     * selectedIndex starts at 0 and takes whatever index is passed; no range check is made here.
     */
    fun selectIndex(index: Int) {
        _selectedIndex.value = index
    }

    /**
     * Builds both session timers from the same total length in milliseconds but does not start
     * them, so start() must be called on each elsewhere. This must run before connectLostFunction
     * does, because that method cancels both lateinit timers without an isInitialized check.
     */
    fun timerFunction(connectTime: Long, intervalTime: Long) {
        // Ticks once a second so remainTimer shows the time left, e.g. connectTime 300000 gives
        // values falling from about 300000 toward 0 in steps of about 1000.
        remainTimerCounter = object : CountDownTimer(connectTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _remainTimer.value = millisUntilFinished
            }

            override fun onFinish() {
                _remainTimer.value = 0
            }
        }
        // Ticks every intervalTime instead. With connectTime 300000 and intervalTime 5000 it fires
        // about 60 ticks and then ends the session through onFinish.
        setTimer = object : CountDownTimer(connectTime, intervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                // copy(false) replaces only the first constructor property of the isTimer state.
                // connectLostFunction and the stop paths set it back to true.
                isTimerStatusChange(false)
            }

            override fun onFinish() {
                // When the full connect time has run out, this takes the same path as a lost
                // connection, which writes history and resets the timers.
                connectLostFunction()
            }
        }
    }

    /**
     * Shows the progress flag while it loads, then publishes every History row grouped by its date
     * string. It also starts getPerDayMessageCount in a separate coroutine first.
     */
    fun getConnectionHistory(){
        _isShowProgress.value = true
        viewModelScope.launch {
            getPerDayMessageCount()
            // The two-second wait runs before the query, so the progress state stays visible for
            // at least that long on every call.
            delay(2000)
            val list = MqttRepository.getGroupHistory(ZohoSimulator.instance).reversed()
            val groupedList = list.groupBy { it.date }
            // groupBy returns a LinkedHashMap, which is a HashMap, so the cast succeeds. Dates
            // keep the order in which they first appear in the reversed list, and rows keep that
            // reversed order inside each group.
            _connectHistory.value= groupedList as HashMap<String, List<History>>
            _isShowProgress.value = false
        }

    }

    /**
     * Ends a session that the timer or the broker ended. It closes the client if one is still
     * connected, saves history at most once per session, and resets both timers.
     */
    fun connectLostFunction() {
        Log.e("finish","finish")
        try{
            // Each client access is wrapped in try blocks, so a close or disconnect failure never
            // stops the history and timer reset below.
            if(iMqttToken?.client != null) {
                try {
                    if (iMqttToken?.client!!.isConnected) {
                        iMqttToken?.client!!.close()
                        iMqttToken?.client!!.disconnect()
                    }
                } catch (_: Exception) {
                }
            }
        }catch(e:Exception){
            Log.e("except",e.message.toString())
        }

        // onSuccess sets this flag true, and it is cleared before writing. A second call for the
        // same session, for example timer finish followed by connection loss, therefore adds no
        // second History row.
        if(_isstopTelemetry.value) {
            _isstopTelemetry.value = false
            // Today's entry in the shared date map is overwritten with the current message count,
            // so the last write of the day wins.
            ZohoSimulator.dateHashMap[getFormatDate(Calendar.getInstance().time.toString())] =
                messageCount.value
            putConnectionHistory()
        }
        // Both timers are lateinit; calling this before timerFunction throws
        // UninitializedPropertyAccessException here.
        setTimer.cancel()
        remainTimerCounter.cancel()
        _remainTimer.value=0
        // Sets the first isTimer property back to true, the opposite of what setTimer's ticks set.
        _isTimer.value=_isTimer.value.copy(true)
    }

    /**
     * Loads the stored count for one date string off the caller's call stack and publishes it to
     * messageTotalCount.
     */
    fun getMessageCountInDb(date: String) {
        viewModelScope.launch {
           val data= MqttRepository.getMessageCount(ZohoSimulator.instance,date)
            _messageTotalCount.value=data
        }
    }

    fun isAlertDevice(value: Boolean) {
        _isAlertConnect.value =value
    }

    fun clearAllData(){
        viewModelScope.launch {
        }
    }

    /**
     * Connects only when no client is held. If a token with a client is already held, the else
     * branch disconnects that client and drops the token, and the next call builds a new one.
     */
    fun connectMQTT(mqttDetails: RegistrationDeviceDetails) {
        // Both a null token and a token without a client take this branch.
        if (iMqttToken?.client == null) {
            launchApiCall(false)
            // The previous session's chart points are cleared before a new client is built, so
            // every session's charts start empty.
            clearChartList()
            val serverUrl = "ssl://${mqttDetails.server_url}:${mqttDetails.port}"
            // mqttClient is replaced on every attempt; the old instance is not disconnected here.
            mqttClient = MQTTClient(ZohoSimulator.instance, serverUrl, mqttDetails.device_id)
            mqttClient.connect(
                mqttDetails.user_name,
                mqttDetails.device_token,
                object : IMqttActionListener {
                    // Runs when the broker accepts the connection. It stores the token that later
                    // calls share, raises the connected flags, and marks the start of the session.
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.d(javaClass.name, "Connection success")
                        isMqttConnection=asyncActionToken?.client?.isConnected
                        _isTimerRuning.value=true
                        Log.e("CONNECT MQTT",asyncActionToken?.client?.isConnected.toString())
                        // Every publish, subscribe and stop path reads the client through this
                        // token, so it must be stored before subscribeDevice runs below.
                        iMqttToken = asyncActionToken
                        _connectStatus.value=_connectStatus.value.copy(true, "Success")
                        _isTimerEnable.value = true
                        _isConnectionFailed.value = false
                        // Arms the one-shot history write in connectLostFunction for this session.
                        _isstopTelemetry.value = true
                        _isAlertConnect.value = false
                        _isDeviceConnect.value = true
                        // deviceId is set only on success, so after a failed attempt it keeps the
                        // previous session's id.
                        deviceId=mqttDetails.device_id
                        _isMqttConnect.value = true
                        // putConnectionHistory measures run time from this millisecond value and
                        // prints the start from the Date on the next line.
                        startTimeMilliSecond=System.currentTimeMillis()
                        startTime = Calendar.getInstance().time
                        val obj = JSONObject()
                        obj.put("DEVICE_CONNECT_STATUS", "TRUE")
                        obj.put("DEVICE_ID", mqttDetails.device_id)
                        AppticsEvents.addEvent("MQTT_CONNECTION_STATUS","MOBILE_MQTT_DEVICE",obj)
                        // Subscribes to the command topic only after the token is set, because
                        // subscribeDevice does nothing while iMqttToken's client is null.
                        subscribeDevice(mqttDetails)
                    }

                        // Runs when the connect attempt fails. It clears the token so the next
                        // connectMQTT call builds a fresh client, and raises isConnectionFailed
                        // for the UI.
                        override fun onFailure(
                            asyncActionToken: IMqttToken?,
                            exception: Throwable?
                        ) {
                            Log.e("DEBUG",asyncActionToken?.exception?.cause?.message.toString())
                            Log.e("DEBUG", asyncActionToken?.exception?.reasonCode.toString())

                            Log.e("DEBUG_onFail",exception?.message.toString())
                            _connectStatus.value=_connectStatus.value.copy(false, "Unable to connect Device")
                            _isTimerRuning.value=false
                            // With the token cleared, publish and subscribe calls become no-ops
                            // until a later connect succeeds.
                            iMqttToken = null
                            _isMqttConnect.value = false
                            _isAlertConnect.value=false
                            val obj = JSONObject()
                            obj.put("DEVICE_CONNECT_STATUS", "FALSE")
                            obj.put("DEVICE_ID", mqttDetails.device_id)
                            obj.put("ERROE_MESSAGE", exception.toString())
                            AppticsEvents.addEvent("MQTT_CONNECTION_STATUS","MOBILE_MQTT_DEVICE",obj)
                            _isConnectionFailed.value = true

                            // exception!! throws NullPointerException if the library passes null,
                            // but every state update and event above has already run by then.
                            Log.d(
                                javaClass.name,
                                "Connection1 one failure: " + exception!!.message
                            )
                            Log.d(
                                javaClass.name,
                                "Connection1 one failure: " + exception.localizedMessage?.toString()
                                    .toString()
                            )

                        }
                    },object: MqttCallback {
                        // Records each incoming message as an analytics event, then hands only
                        // messages whose topic contains "commands" to commandMessageFunction.
                        override fun messageArrived(topic: String?, message: MqttMessage?) {
                            Log.e("main message",message.toString())

                            Log.d(javaClass.name, "Receive message: $message from topic: $topic")
                            val obj = JSONObject()
                            obj.put("DEVICE_COMMAND_STATUS", "TRUE")
                            obj.put("DEVICE_ID", mqttDetails.device_id)
                            obj.put("TOPIC", topic)
                            obj.put("MESSAGE", message)
                            AppticsEvents.addEvent("MQTT_COMMAND_EVENT", "MOBILE_MQTT_DEVICE", obj)
                            // topic!! throws on a null topic. Any topic containing "commands"
                            // passes the check, including the ack topic if it were ever
                            // subscribed.
                            if (topic!!.contains("commands")) {
                                commandMessageFunction(message, mqttDetails)
                            }

                        }

                        // Runs when the broker link drops unexpectedly. It clears shared state,
                        // ends the session through connectLostFunction, and reports the drop.
                        override fun connectionLost(cause: Throwable?) {

                            // The token is cleared first, so connectLostFunction sees no client
                            // and skips its close and disconnect. It still writes history and
                            // resets the timers.
                            iMqttToken = null
                            _isTimerRuning.value=false
                            _isAlertConnect.value=false
                            // isDeviceMannual is set by the stop methods and cleared by
                            // changeConnectStatus. While it is set, a loss leaves the device flag
                            // and status message alone.
                            if(!isDeviceMannual){
                                _isDeviceConnect.value = false
                                _connectStatus.value=_connectStatus.value.copy(false, "Device Connection Lost")
                            }
                            connectLostFunction()
                            val obj = JSONObject()
                            obj.put("DEVICE_CONNECT_STATUS", "FALSE")
                            obj.put("DEVICE_ID", mqttDetails.device_id)
                            obj.put("ERROE_MESSAGE", cause.toString())
                            AppticsEvents.addEvent(
                                "MQTT_CONNECTION_STATUS",
                                "MOBILE_MQTT_DEVICE",
                                obj
                            )
                            _isMqttConnect.value = false
                            Log.d(javaClass.name, "Connection lost $cause")
                        }

                        override fun deliveryComplete(token: IMqttDeliveryToken?) {
                            Log.d(javaClass.name, "Delivery complete")
                        }
                    })
            }
            else if(iMqttToken!=null){
                    Log.e("DEBUG","isToken")
                if(iMqttToken?.client!=null){
                    Log.e("DEBUG","isClient")
                    try {
                        iMqttToken?.client?.disconnect()
                    } catch (_: Exception) {
                    }
                  iMqttToken=null
                }
            }

        }

    fun dashboardSetTimer(currentTime :Long){
        _timer.value=currentTime
    }
    /**
     * Writes a history row and flags the timer state once per configured connect time, for as long
     * as isTimerEnable stays true.
     */
    fun dashboardTimer() {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is checked only after each wait. Turning it off mid-wait still allows one
            // more write, unless the coroutine is cancelled first, as the stop methods do with
            // cancelChildren.
            while(isTimerEnable.value){
                // The length is reread on every pass, with 300000 ms (five minutes) as the
                // default, so a changed preference applies from the next wait.
                val elapsedTimeInMillis = Prefs.getLong("ConnectTime",300000)
                delay(elapsedTimeInMillis)
                // putConnectionHistory runs on the IO dispatcher here, not on the main thread.
                putConnectionHistory()
                _isTimer.value=_isTimer.value.copy(true)
            }
        }
    }
    /**
     * Counts History rows per date. toSortedMap orders the date strings by string comparison, and
     * inserting each size at index 0 reverses that order.
     */
    fun getPerDayMessageCount()  {
        val perDayCount=ArrayList<Int>()
        viewModelScope.launch {
            val groupedList = MqttRepository.getGroupHistory(ZohoSimulator.instance).reversed()
                .groupBy { it.date }.toSortedMap()
            // Example: keys a, b, c with 2, 5 and 1 rows give perDayCount [1, 5, 2].
            groupedList.values.forEach { perDayCount.add(0, it.size) }
        }

    }
            ///===========================CHARTS UPDATION===========================================///

    fun clearChartList(){
        _getAltitudeChartData.value.datasetList.valueOne.clear()
        _getAltitudeChartData.value.datasetList.valueTwo.clear()
        _getAltitudeChartData.value.datasetList.valueThree.clear()
        _getBatteryChartData.value.datasetList.valueOne.clear()
        _getBatteryChartData.value.datasetList.valueTwo.clear()
        _getBatteryChartData.value.datasetList.valueThree.clear()
        _getGyroChartData.value.datasetList.valueOne.clear()
        _getGyroChartData.value.datasetList.valueTwo.clear()
        _getGyroChartData.value.datasetList.valueThree.clear()
        _getStepChartData.value.datasetList.valueOne.clear()
        _getStepChartData.value.datasetList.valueTwo.clear()
        _getStepChartData.value.datasetList.valueThree.clear()
        _getPressureChartData.value.datasetList.valueOne.clear()
        _getPressureChartData.value.datasetList.valueTwo.clear()
        _getPressureChartData.value.datasetList.valueThree.clear()
        _getAceleroChartData.value.datasetList.valueOne.clear()
        _getAceleroChartData.value.datasetList.valueTwo.clear()
        _getAceleroChartData.value.datasetList.valueThree.clear()
        _getLightChartData.value.datasetList.valueOne.clear()
        _getLightChartData.value.datasetList.valueTwo.clear()
        _getLightChartData.value.datasetList.valueThree.clear()

    }

    /**
     * Resets the remaining time to the full configured length, 300000 ms unless the preference
     * says otherwise.
     */
    fun setConnectionTime(){
        _remainTimer.value = Prefs.getLong("ConnectTime",300000)
    }
    /**
     * Parses a command, builds its ack and dispatches it. The message must be a JSON array whose
     * first object has correlation_id and a payload array. Bad JSON throws JSONException, and a
     * missing first object or payload throws NullPointerException; neither is caught here.
     */
    fun commandMessageFunction(message: MqttMessage?, mqttDetails: RegistrationDeviceDetails) {
        // Example input:
        // [{"correlation_id":"c1","payload":[{"value":"on","edge_command_key":"${light}"}]}].
        val commandMessage = JSONArray(message.toString())
        val messageValue =
            commandMessage.optJSONObject(0).optString("correlation_id")
        val values = mapOf(
            "$messageValue" to mapOf(
                "status_code" to 1001,
                "response" to "Success"
            )
        )
        // For the example this is {"c1":{"status_code":1001,"response":"Success"}}. The ack is
        // stored in a field because publishDeviceData reads it later, so a newer command replaces
        // an ack that has not been sent yet.
        messageString = JSONObject(values).toString()
        val messageValueCount =
            commandMessage.optJSONObject(0).optJSONArray("payload")

        // The command's value is kept as a string, e.g. "on", "60" or "500", and each command
        // converts it as it needs.
        val onOff = messageValueCount.optJSONObject(0).optString("value")

        val commandName = messageValueCount.optJSONObject(0).optString("edge_command_key")
        // The three replaces strip $, { and }, so "${light}" becomes "light" and matches the when
        // branches in getDeviceData.
        val firstReplacedString = commandName.replace("\$", "")
        val secondReplacedString = firstReplacedString.replace("{", "")
        val finalReplacedString = secondReplacedString.replace("}", "")

        // The value goes into commandStatus first, because getDeviceData reads it from there
        // instead of taking a parameter.
        _commandStatus.value = _commandStatus.value.copy(onOff.toString())
        Log.e("commandName", commandName)
        getDeviceData(mqttDetails.device_id, finalReplacedString)
    }

    /**
     * Carries out one command key on the phone and publishes the ack. Unknown keys match no branch
     * and send no ack.
     */
    fun getDeviceData(deviceId: String,commandKey: String) {
        try {
            // The first camera id is used for the torch. If listing the cameras fails, the error
            // is only printed and cameraID keeps its earlier value.
            cameraID = cameraManager.cameraIdList[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The command value is read from the state set in commandMessageFunction just before this
        // call.
        val state=commandStatus.value
        when (commandKey) {
            "light" -> {
                // Only the exact string "on" turns the torch on; any other value, including "ON",
                // turns it off.
                if (state.status == "on") {
                    Toasty.custom(
                        ZohoSimulator.instance,
                        "Flash Light Switch ON Using Command",
                        R.drawable.flashlight_on,
                        R.color.colorPrimary,
                        3000,
                        true,
                        true
                    ).show()
                    cameraManager.setTorchMode(cameraID, true)
                    publishDeviceData(deviceId)
                }else{
                    Toasty.custom(
                        ZohoSimulator.instance,
                        "Flash Light Switch OFF Using Command",
                        R.drawable.baseline_flashlight_off_24,
                        R.color.colorPrimary,
                        3000,
                        true,
                        true
                    ).show()
                    cameraManager.setTorchMode(cameraID, false)
                    publishDeviceData(deviceId)
                }
            }
            "brightness"-> {
                // The ack is published before the brightness changes, and it is sent even when
                // mainActivity is null and the brightness is left alone. A non-numeric value
                // throws in toInt() after the ack.
                publishDeviceData(deviceId)
                mainActivity?.let {
                    setBrightness(it,true, state.status.toInt())
                }
            }
            "vibrate" -> {
                // The value is read as milliseconds, e.g. "500" vibrates for half a second. A
                // non-numeric value throws NumberFormatException before the ack is sent.
                vibrateMobile(state.status.toLong())
                publishDeviceData(deviceId)
            }
            "speed" -> {
            }
            "play_sound" -> {
                // Plays the notification sound, then acknowledges the command.
                ringMobile()
                publishDeviceData(deviceId)
            }

        }

    }
    ///////////////////vibrating mobile///////////////
    var isDeviceMannual = false
    /**
     * -1 is VibrationEffect.DEFAULT_AMPLITUDE. The duration must be positive for createOneShot to
     * accept it.
     */
    fun vibrateMobile(millisecond: Long) {
        val vibrator = ZohoSimulator.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(millisecond, -1))
    }

    /////////////ringtone from mobile///////////////
    fun ringMobile() {
        Toasty.custom(
            ZohoSimulator.instance,
            "Play Sound Using Command",
            R.drawable.music_note,
            R.color.colorPrimary,
            3000,
            true,
            true
        ).show()
        // r is built once, from the default notification sound, when the ViewModel is constructed,
        // so every play_sound command plays the same sound.
        r.play()
    }
    fun stopRingMobile() {
    }
     /**
      * Shows a toast with the requested percent, then sets the window's brightness. isFull false
      * gives BRIGHTNESS_OVERRIDE_NONE, which returns the window to the system brightness.
      */
     fun setBrightness(context: Activity, isFull: Boolean,value:Int) {
         Toasty.custom(
             context,
             "Change Brightness into $value% Using Command." ,
             R.drawable.dp_bright,
             R.color.colorPrimary,
             3000,
             true,
             true
         ).show()
        if (context == null) return
        // The attributes are changed on a copy, then assigned back. The window applies the new
        // brightness only when it is set again.
        val lp = context.window.attributes
        lp.screenBrightness = if (isFull) getFloatValue(value) else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        context.window.attributes = lp
    }
    /**
     * Same brightness change as setBrightness, but without the toast.
     */
    fun setBrightnessPermissionPage(context: Activity, isFull: Boolean, value:Int) {
        if (context == null) return
        val lp = context.window.attributes
        lp.screenBrightness = if (isFull)getFloatValue(value) else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        context.window.attributes = lp
    }
    /**
     * Multiples of 5 from 0 to 100 map directly, e.g. 35 to 0.35. A value of 0 gives 0.01, so the
     * screen is never fully dark, and any other value is divided by 100, e.g. 42 gives 0.42.
     */
    fun getFloatValue(value:Int):Float{
        return when(value){
            0->0.01F
            5->0.05F
            10->0.1F
            15->0.15F
            20->0.2F
            25->0.25F
            30->0.3F
            35->0.35F
            40->0.4F
            45->0.45F
            50->0.5F
            55->0.55F
            60->0.6F
            65->0.65F
            70->0.7F
            75->0.75F
            80->0.8F
            85->0.85F
            90->0.9F
            95->0.95F
            100->1F
            else->value / 100F

        }
    }
    /**
     * Publishes the current messageString ack to the device's commands/ack topic. It does nothing
     * when there is no connected client, and exceptions thrown here are swallowed.
     */
    fun publishDeviceData(deviceId: String){

        // Example: device id d7 gives /devices/d7/commands/ack.
        val topicId = "/devices/$deviceId/commands/ack"
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                    // The payload is fixed when this runs, but the log and events in the callbacks
                    // read messageString again later, so a newer command can change what they
                    // record.
                    val payload = messageString.toByteArray(Charsets.UTF_8)
                    viewModelScope.launch {
                        // QoS 1 and not retained; ZohoSimulator.instance is passed as the user
                        // context.
                        iMqttToken?.client!!.publish(
                            topicId,
                            payload,
                            1,
                            false,
                            ZohoSimulator.instance,
                            object : IMqttActionListener {
                                override fun onSuccess(asyncActionToken: IMqttToken?) {
                                    Log.d(
                                        javaClass.name,
                                        "Publish Message : $messageString"
                                    )
                                    val obj = JSONObject()
                                    obj.put("DEVICE_COMMAND_STATUS", "SEND_SUCCESS")
                                    obj.put("DEVICE_ID", deviceId)
                                    obj.put("MESSAGE", messageString)
                                    AppticsEvents.addEvent(
                                        "MQTT_COMMAND_EVENT",
                                        "MOBILE_MQTT_DEVICE",
                                        obj
                                    )

                                }

                                override fun onFailure(
                                    asyncActionToken: IMqttToken?,
                                    exception: Throwable?
                                ) {
                                    // A failure is recorded only while isMqttConnect is true, so
                                    // failures that arrive after the session has been marked
                                    // disconnected are not logged.
                                    if (isMqttConnect.value == true) {
                                        Log.d(
                                            javaClass.name,
                                            "Publish Message : $messageString"
                                        )
                                        val obj = JSONObject()
                                        obj.put("DEVICE_COMMAND_STATUS", "SEND_FALIURE")
                                        obj.put("DEVICE_ID", deviceId)
                                        obj.put("MESSAGE", messageString)
                                        AppticsEvents.addEvent(
                                            "MQTT_COMMAND_EVENT",
                                            "MOBILE_MQTT_DEVICE",
                                            obj
                                        )

                                    }
                                }

                            })
                    }
                } else {
                    Log.d(javaClass.name, "Impossible to publish, no server connected")
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Subscribes at QoS 1 to /devices/<device_id>/commands. The subscribe event is recorded before
     * the call, so it is logged even if subscribe then throws, since that exception is swallowed.
     */
    fun subscribeDevice(mqttDetails: RegistrationDeviceDetails){
        val topicId = "/devices/${mqttDetails.device_id}/commands"
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                        val obj = JSONObject()
                        obj.put("DEVICE_SUBSCRIBE_STATUS", "TRUE")
                        obj.put("DEVICE_ID", mqttDetails.device_id)
                        obj.put("TOPIC", topicId)
                        AppticsEvents.addEvent("MQTT_SUBSCRIBE_EVENT","MOBILE_MQTT_DEVICE",obj)
                        iMqttToken?.client!!.subscribe(topicId, 1)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Sets only the first property of the isTimer state, keeping the rest.
     */
    fun isTimerStatusChange(status:Boolean){
        _isTimer.value= _isTimer.value.copy(status)

    }

    /**
     * Prepares for a new session: clears the manual stop flag so a later connection loss updates
     * the status again, re-enables the timer loop flag and restores the full remaining time.
     */
    fun changeConnectStatus(){
        isDeviceMannual = false
        _isTimerEnable.value = true
        _connectStatus.value=_connectStatus.value.copy(false,"")
        _remainTimer.value = Prefs.getLong("ConnectTime",300000)
    }

    /**
     * Appends one altitude point whose x value is the elapsed session time. A copy of the current
     * list is extended and set as a new value, so lists held by earlier values are not changed.
     */
    fun altitudeListUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val list:MutableList<Entry> = getAltitudeChartData.value.datasetList.valueOne.toMutableList()

        // remainTimer counts down from the configured length, so the difference is the time
        // already elapsed. E.g. 300000 - 255000 gives 45000 ms for formatTime.
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        if(telemetryResponse.elevation.isNotEmpty()){
            list.add(Entry(timer,telemetryResponse.elevation.toDouble()))
        }
        _getAltitudeChartData.value=_getAltitudeChartData.value.copy(DatasetValueList(list))
        }

    }
    /**
     * Feeds the battery chart from the temperature reading, using the same elapsed-time x value as
     * the other charts.
     */
    fun BatteryListUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val list:MutableList<Entry> = getBatteryChartData.value.datasetList.valueOne.toMutableList()

        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        if(telemetryResponse.temperature.isNotEmpty()){
            list.add(Entry(timer,telemetryResponse.temperature.toDouble()))
        }
        _getBatteryChartData.value=_getBatteryChartData.value.copy(DatasetValueList(list))
        }
    }

    /**
     * All three gyro axes share one x value. Each axis adds a point only when its string is
     * non-empty, so the three series can differ in length.
     */
    fun gyroListUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        val list1:MutableList<Entry> = getGyroChartData.value.datasetList.valueOne.toMutableList()
        if(telemetryResponse.gyro_x.isNotEmpty()){
            list1.add(Entry(timer,telemetryResponse.gyro_x.toDouble()))
        }
        val list2:MutableList<Entry> = getGyroChartData.value.datasetList.valueTwo.toMutableList()
        if(telemetryResponse.gyro_y.isNotEmpty()){
            list2.add(Entry(timer,telemetryResponse.gyro_y.toDouble()))

        }
        val list3:MutableList<Entry> = getGyroChartData.value.datasetList.valueThree.toMutableList()
        if(telemetryResponse.gyro_z.isNotEmpty()){
            list3.add(Entry(timer,telemetryResponse.gyro_z.toDouble()))
        }
        _getGyroChartData.value=_getGyroChartData.value.copy(DatasetValueList(list1,list2,list3))
        }
    }
    /**
     * Same three-series update as the gyro chart, fed from the accelerometer axes.
     */
    fun aceleroUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        val list1:MutableList<Entry> = getAceleroChartData.value.datasetList.valueOne.toMutableList()
        if(telemetryResponse.accelerometer_x.isNotEmpty()){
            list1.add(Entry(timer,telemetryResponse.accelerometer_x.toDouble()))

        }
        val list2:MutableList<Entry> = getAceleroChartData.value.datasetList.valueTwo.toMutableList()
        if(telemetryResponse.accelerometer_y.isNotEmpty()){
            list2.add(Entry(timer,telemetryResponse.accelerometer_y.toDouble()))

        }
        val list3:MutableList<Entry> = getAceleroChartData.value.datasetList.valueThree.toMutableList()
        if(telemetryResponse.accelerometer_z.isNotEmpty()){
            list3.add(Entry(timer,telemetryResponse.accelerometer_z.toDouble()))
        }
        _getAceleroChartData.value=_getAceleroChartData.value.copy(DatasetValueList(list1,list2,list3))
        }
    }
    /**
     * Appends a pressure point when the reading is non-empty.
     */
    fun pressureUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val list:MutableList<Entry> = getPressureChartData.value.datasetList.valueOne.toMutableList()
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        if(telemetryResponse.pressure.isNotEmpty()){
            list.add(Entry(timer,telemetryResponse.pressure.toDouble()))
        }
        _getPressureChartData.value=_getPressureChartData.value.copy(DatasetValueList(list))
        }
    }
    /**
     * Appends the running step count when it is non-empty.
     */
    fun stepListUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val list:MutableList<Entry> = getStepChartData.value.datasetList.valueOne.toMutableList()
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        if(telemetryResponse.steps.isNotEmpty()){
            list.add(Entry(timer,telemetryResponse.steps.toDouble()))
        }
        _getStepChartData.value=_getStepChartData.value.copy(DatasetValueList(list))
        }
    }
    /**
     * Republishes the light chart's first series with a fresh list built from the current one.
     */
    fun lightListUpdateChart(telemetryResponse: TelemetryData){
        viewModelScope.launch{
        val list:MutableList<Entry> = getLightChartData.value.datasetList.valueOne.toMutableList()
        val timer=formatTime(abs(remainTimer.value-Prefs.getLong("ConnectTime", 300000)))
        _getLightChartData.value=_getLightChartData.value.copy(DatasetValueList(list))
        }
    }

    /**
     * Stops a session at the user's request. When the client is connected it marks the stop as
     * manual, freezes today's count, closes the client, cancels pending work and writes history.
     * With no client or a disconnected one it falls back to stopTelemetryOne.
     */
    fun stopTelemetry() {
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                    // Set before disconnecting, so a connectionLost callback for this session
                    // leaves the status message alone.
                    isDeviceMannual = true
                    // The timers are cancelled only when both were built. If just one exists,
                    // neither is cancelled here.
                    if (this::setTimer.isInitialized && this::remainTimerCounter.isInitialized) {
                        setTimer.cancel()
                        remainTimerCounter.cancel()
                    }
                    ZohoSimulator.dateHashMap[getFormatDate(Calendar.getInstance().time.toString())] =
                        messageCount.value
                    Log.e("isConnected", ZohoSimulator.dateHashMap.toString())
                    // Clearing this flag stops connectLostFunction from writing a second History
                    // row for the same session.
                    _isstopTelemetry.value=false
                    _isTimer.value=_isTimer.value.copy(true)
                    _isTimerEnable.value = false
                    _isAlertConnect.value = false
                    if(iMqttToken?.client != null){
                        try {
                            if (iMqttToken?.client!!.isConnected) {
                                // viewModelScope runs on Dispatchers.Main.immediate. Called on the
                                // main thread, this block runs at once, before the token is
                                // cleared below. Called from another thread, it is queued, so it
                                // reads a null token and is then cancelled by cancelChildren.
                                viewModelScope.launch {
                                    iMqttToken?.client?.close()
                                    iMqttToken?.client?.disconnect()
                                }
                            }
                        }catch(_:Exception){

                        }
                    }
                    iMqttToken = null
                    _connectStatus.value=_connectStatus.value.copy(false,"Failed")

                    // Cancels every running child of viewModelScope, including the dashboardTimer
                    // loop, pending chart updates and queued publishes. The scope stays active, so
                    // later launches still run.
                    viewModelScope.coroutineContext.cancelChildren()
                    // Runs after the cancel, so the coroutine that getPerDayMessageCount launches
                    // inside it is not cancelled.
                    putConnectionHistory()
                }else{
                    // A client that is present but disconnected still gets the full reset from
                    // stopTelemetryOne.
                    stopTelemetryOne()
                }
            } catch (e: Exception) {

            }
        }else{
            stopTelemetryOne()
        }
    }
    /**
     * Clears the flag that stopTelemetryActivity raises once its disconnect has run.
     */
    fun resetBackground(){
        _isBackgroundDisconnect.value =false
    }
    /**
     * Same manual stop as stopTelemetry, but it raises isBackgroundDisconnect after closing. It
     * has no fallback: without a connected client nothing happens.
     */
    fun stopTelemetryActivity() {
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                    isDeviceMannual = true
                    if (this::setTimer.isInitialized && this::remainTimerCounter.isInitialized) {
                        setTimer.cancel()
                        remainTimerCounter.cancel()
                    }
                    ZohoSimulator.dateHashMap[getFormatDate(Calendar.getInstance().time.toString())] =
                        messageCount.value
                    Log.e("isConnected", ZohoSimulator.dateHashMap.toString())
                    _isstopTelemetry.value=false
                    _isTimer.value=_isTimer.value.copy(true)
                    _isTimerEnable.value = false
                    _isAlertConnect.value = false
                    if(iMqttToken?.client != null){
                        try {
                            if (iMqttToken?.client!!.isConnected) {
                                viewModelScope.launch {
                                    iMqttToken?.client?.close()
                                    iMqttToken?.client?.disconnect()
                                    // The flag is raised only if this block runs, which depends on
                                    // the same dispatch timing as in stopTelemetry.
                                    _isBackgroundDisconnect.value =true
                                }

                            }
                        }catch(_:Exception){

                        }
                    }
                    iMqttToken = null
                    _connectStatus.value=_connectStatus.value.copy(false,"Failed")

                    viewModelScope.coroutineContext.cancelChildren()
                    putConnectionHistory()
                }
            } catch (e: Exception) {

            }
        }
    }



    /**
     * Disconnects on the IO dispatcher and waits up to 1000 ms for it to finish. It returns true
     * whether or not a client existed, and exceptions from the disconnect or the wait reach the
     * caller.
     */
    suspend fun disConnectMqtt():Boolean{
        Log.e("DEBUG","***INIT")

        return withContext(Dispatchers.IO) {
            iMqttToken?.client?.disconnect()?.waitForCompletion(1000)
            true
        }
    }
    /**
     * Hides the connect alert and marks the device as connected, without touching the MQTT client.
     */
    fun deviceConnectUpdate(){
        _isAlertConnect.value = false
        _isDeviceConnect.value = true
    }
    /**
     * Resets the session without touching any client. It is used when no connected client exists
     * or the network is gone. Each timer is cancelled only if it was built, and a History row is
     * always written.
     */
    fun stopTelemetryOne(){
        iMqttToken = null
        if (this::setTimer.isInitialized) {
            setTimer.cancel()
        }
        if (this::remainTimerCounter.isInitialized) {
            remainTimerCounter.cancel()
        }
        // Today's count in the shared map is overwritten even if no message was sent in this
        // session.
        ZohoSimulator.dateHashMap[getFormatDate(Calendar.getInstance().time.toString())] =messageCount.value
        _isTimer.value = _isTimer.value.copy(true)
        _isTimerEnable.value = false
        _isAlertConnect.value = false
        _connectStatus.value = _connectStatus.value.copy(false, "Failed")
        // Cancels all running viewModelScope children before writing history, as in stopTelemetry.
        viewModelScope.coroutineContext.cancelChildren()
        putConnectionHistory()
    }
    ///////////////DESTROY APP//////////////
    fun isAppDestroy(){

        // Writes a History row only while a client is still connected, so a session that has
        // already ended is not written twice.
        if(iMqttToken?.client != null){
            if (iMqttToken?.client!!.isConnected) {
                putConnectionHistory()

            }
        }
    }
    ////////////insert history//////////////
    fun putConnectionHistory(){
        // Writes one History row for the session that began at startTime and ends now. If no
        // session has connected yet, the start is the time the ViewModel was built.
        endTime = Calendar.getInstance().time
        endTimeMilliSecond=System.currentTimeMillis()
        // Example: a start at 1000000 ms and an end at 1125000 ms give a diff of 125000, which
        // formatTimeOne turns into the run time string shown in runningSeconds.
        val diff=abs(endTimeMilliSecond-startTimeMilliSecond)
        val runTime=formatTimeOne(diff)
        _runningSeconds.value=runTime
        // The row holds the start and end times formatted as 12-hour, the run time, the message
        // count as a string, today's date key and 0.
        MqttRepository.insertData(ZohoSimulator.instance,History(getTimeIn12Hours(startTime.toString()), getTimeIn12Hours(endTime.toString()), runTime,messageCount.value.toString(),getFormatDate(Calendar.getInstance().time.toString()),0
        ))
        // Refreshes the per-day counts after each insert.
        getPerDayMessageCount()
    }
    ////////////////////MESSAGE SENDER//////////////////
    fun sendingData(message: String, deviceId: String?, totalCount: Int,telemetryResponse: TelemetryData) {
        val replace1 = deviceId?.replace("{", "")
        val replace2 = replace1?.replace("}", "")
        // The raw deviceId goes into the topic; a null id gives the text "null" inside the path
        // through the string template.
        val topic = "/devices/${deviceId}/telemetry"

        Log.e("SENDING MESSAGE", message)
        // Without network the session is ended through stopTelemetryOne instead of trying to
        // publish.
        if (isNetworkAvailable(ZohoSimulator.instance)) {
            if (iMqttToken?.client != null) {
                try {
                    if (iMqttToken?.client!!.isConnected) {
                        val payload = message.toByteArray(Charsets.UTF_8)
                        viewModelScope.launch {
                            // Publishes at QoS 1, not retained. Success and failure are both
                            // ignored, so delivery is not tracked here.
                            iMqttToken?.client!!.publish(
                                topic,
                                payload,
                                1,
                                false,
                                ZohoSimulator.instance,
                                object : IMqttActionListener {
                                    override fun onSuccess(asyncActionToken: IMqttToken?) {

                                    }

                                    override fun onFailure(
                                        asyncActionToken: IMqttToken?,
                                        exception: Throwable?
                                    ) {

                                    }

                                })
                        }
                    } else {
                        Log.d(javaClass.name, "Impossible to publish, no server connected")
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            stopTelemetryOne()
        }
    }

    /**
     * Replaces the location client and callback with new ones for this activity and starts
     * updates. Each fix updates the latitude and longitude fields and isLocationCall.
     */
    fun currentLocationUpdate(activity: Activity) {
        viewModelScope.launch {
            // Initialize Location Services
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

            // Define location update listener
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // lastLocation!! throws if a result arrives without a location.
                    latitudeValue = locationResult.lastLocation!!.latitude
                    longitudeValue = locationResult.lastLocation!!.longitude
                    // The coordinates are published as strings built from the Double fields.
                    _isLocationCall.value = CurrentLocation(latitudeValue.toString(), longitudeValue.toString())
                }
            }

            // Start receiving location updates
            startLocationUpdates(fusedLocationClient!!, locationCallback!!)
        }


    }
    /**
     * Asks for high-accuracy fixes about every 5000 ms, never faster than every 2000 ms, with
     * batching held to at most 5000 ms and no wait for an accurate first fix. The caller must hold
     * location permission.
     */
    fun startLocationUpdates(
        fusedLocationClient: FusedLocationProviderClient,
        locationCallback: LocationCallback
    ) {
        // Suppresses the deprecation warning for the PRIORITY_HIGH_ACCURACY constant used below.
        @Suppress("DEPRECATION")
        val locationRequest =
            LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000)
                .setWaitForAccurateLocation(false)
                .setMinUpdateIntervalMillis(2000)
                .setMaxUpdateDelayMillis(5000)
                .build()

        // Callbacks run on the main looper, so the field and StateFlow writes in onLocationResult
        // happen on the main thread.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Registers the single sensorListener for all eleven sensor fields. Sensors the device lacks
     * are null, and registerListener returns false for them instead of throwing.
     */
    public fun getSensor(){

        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, barometer, SensorManager.SENSOR_DELAY_NORMAL)
        // The step counter uses the faster UI rate; the other sensors use the normal rate.
        sensorManager.registerListener(sensorListener, stepCount, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, gravity, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, linear_Acceleration,SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, light,SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, ambient_Light,SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, step_Detected,SensorManager.SENSOR_DELAY_NORMAL)

    }

    /**
     * Releases what the ViewModel acquired: sensor listeners, location updates, the MQTT
     * connection and the activity reference. Disconnect errors are ignored so cleanup always
     * finishes.
     */
    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener from every sensor it was registered for in one call.
        sensorManager.unregisterListener(sensorListener)
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        try {
            iMqttToken?.client?.disconnect()
        } catch (_: Exception) {
        }
        // The activity is dropped so the ViewModel no longer holds it after it is cleared.
        mainActivity = null
        viewModelScope.cancel()
    }

    /**
     * Starts from CurrentLocation's defaults until the first location result arrives.
     */
    private val _isLocationCall = MutableStateFlow(CurrentLocation())
    val isLocationCall=_isLocationCall.asStateFlow()
     var altitudeValue = 0
     var latitudeValue : Double = 0.0
     var longitudeValue : Double = 0.0
     /**
      * Assigned on each connectMQTT attempt; reading it before the first attempt throws
      * UninitializedPropertyAccessException.
      */
     lateinit var mqttClient: MQTTClient
     var isMqttConnection : Boolean?=null
     var currentSteps = 0
     var fusedLocationClient: FusedLocationProviderClient? = null
     private var locationCallback: LocationCallback? = null
     /**
      * Set from outside; brightness commands are applied only while it is non-null.
      */
     var mainActivity:Activity? = null
    /**
     * Holds the latest reading from every sensor as strings. The sensor listener replaces it with
     * copy() on each event, and an empty string means the reading is off or not yet received.
     */
    private val _telemetryData =
        MutableStateFlow(
            TelemetryData(
                0,
                Calendar.getInstance().time,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "0",
                "0",
                "0",
                "",
                hostname,
                model,
                com.zoho.iot.simulator.utils.deviceId,
                androidVersion,
                androidBuildNumber,
                MEMTotal,
                "",
                true,
                "",
                true,
                "",
                true
            )
        )
    val telemetryData=_telemetryData.asStateFlow()
    val _showTelemetryData =
        MutableStateFlow(
            TelemetryData(
                0,
                Calendar.getInstance().time,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "0",
                "0",
                "0",
                "",
                hostname,
                model,
                com.zoho.iot.simulator.utils.deviceId,
                androidVersion,
                androidBuildNumber,
                MEMTotal,
                "",
                true,
                "",
                true,
                "",
                true
            )
        )
    val showTelemetryData = _showTelemetryData.asStateFlow()
    /**
     * A Compose snapshot list, so UI code that reads it recomposes when items are added or
     * removed.
     */
    var telemetryDataList = mutableStateListOf<TelemetryData>()

    private val _timer = MutableStateFlow<Long>(0)
    val timer=_timer.asStateFlow()

    private val _runningSeconds=MutableStateFlow("")
    val runningSeconds=_runningSeconds.asStateFlow()

    private val _lastTime = MutableStateFlow("--")
    val lastTime = _lastTime.asStateFlow()

    /**
     * The first property is set false by setTimer's ticks and true when a session ends or a
     * dashboardTimer cycle completes.
     */
    val _isTimer = MutableStateFlow(isTimeStatus())
    val isTimer = _isTimer.asStateFlow()
    var testCount = 0
    /**
     * The flow starts from testCount's value at construction; later changes to testCount do not
     * reach it.
     */
    val _messageCount = MutableStateFlow(testCount)
    var messageCount = _messageCount.asStateFlow()

    private val _isTimerEnable = MutableStateFlow(false)
    var isTimerEnable = _isTimerEnable.asStateFlow()
    /**
     * Each chart holds up to three series, valueOne to valueThree. The single-value charts use
     * only valueOne.
     */
    private val _getAltitudeChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getAltitudeChartData= _getAltitudeChartData.asStateFlow()
    private val _getBatteryChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getBatteryChartData= _getBatteryChartData.asStateFlow()
    private val _getGyroChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getGyroChartData= _getGyroChartData.asStateFlow()
    private val _getStepChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getStepChartData= _getStepChartData.asStateFlow()
    private val _getPressureChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getPressureChartData= _getPressureChartData.asStateFlow()
    private val _getAceleroChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getAceleroChartData= _getAceleroChartData.asStateFlow()
    private val _getLightChartData: MutableStateFlow<DashBoardDataModelUiState> = MutableStateFlow(DashBoardDataModelUiState())
    var getLightChartData= _getLightChartData.asStateFlow()

    /**
     * Keyed by the date string of each History row, as built in getConnectionHistory.
     */
    private val _connectHistory : MutableStateFlow<HashMap<String,List<History>>> = MutableStateFlow(hashMapOf())
    var connectHistory = _connectHistory.asStateFlow()
    private val _connectStatus = MutableStateFlow(ConnectionStatus())
    val connectStatus=_connectStatus.asStateFlow()
    private val _messageTotalCount=MutableStateFlow(0)
    val messageTotalCount=_messageTotalCount.asStateFlow()
    private val _selectedIndex = MutableStateFlow<Int>(0)
    val selectedIndex = _selectedIndex.asStateFlow()
    /**
     * Reads the connect-time preference once at construction, 300000 ms by default;
     * setConnectionTime and changeConnectStatus reread it.
     */
    val _remainTimer =
        MutableStateFlow( Prefs.getLong("ConnectTime",300000))
    val remainTimer =_remainTimer.asStateFlow()
    private val _timeValue=MutableStateFlow(1f)

    val timevalue=_timeValue.asStateFlow()
    val _isTimerRuning =MutableStateFlow(false)
    var isTimerRuning=_isTimerRuning.asStateFlow()

    private val _isDeviceConnect =MutableStateFlow(true)
    var isDeviceConnect=_isDeviceConnect.asStateFlow()

    /**
     * Both timers are built only by timerFunction. The stop methods check isInitialized before
     * cancelling them, but connectLostFunction does not.
     */
    lateinit var remainTimerCounter: CountDownTimer
    lateinit var setTimer: CountDownTimer

    /**
     * Starts true and is set true on each connect success. It is cleared by connectLostFunction
     * and the stop methods to allow one history write per session.
     */
    val _isstopTelemetry =MutableStateFlow(true)
    private val _isAlertConnect =MutableStateFlow(false)
    var isAlertConnect=_isAlertConnect.asStateFlow()
    private val _isBackgroundDisconnect =MutableStateFlow(false)
    var isBackgroundDisconnect=_isBackgroundDisconnect.asStateFlow()
    private val _isConnectionFailed =MutableStateFlow(false)
     var isConnectionFailed=_isConnectionFailed.asStateFlow()
    /**
     * null until the first connect attempt, then true or false by the last connect or loss
     * callback.
     */
    private val _isMqttConnect =MutableStateFlow<Boolean?>(null)
    var isMqttConnect=_isMqttConnect.asStateFlow()
    /**
     * Starts true, so a progress indicator shows before the first getConnectionHistory call
     * finishes.
     */
    private val _isShowProgress =MutableStateFlow(true)
    var isShowProgress=_isShowProgress.asStateFlow()

    // Battery Level
    var  batterTemperature  = 0
    var battery_manager: BatteryManager? = null
    var sensorManager: SensorManager
    lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Created on first access from the application context, separately from battery_manager, which
     * the init block sets.
     */
    val batteryManager: BatteryManager by lazy {
        ZohoSimulator.instance.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }
    var ambient_Temperature: Sensor? = null
    private val _commandStatus = MutableStateFlow(CommandStatus())
    val commandStatus=_commandStatus.asStateFlow()
    /**
     * The shared connection handle. It is set on connect success and cleared on failure, on loss
     * and by every stop path; null means no usable client.
     */
    var iMqttToken: IMqttToken? =null
    var startTime: Date =Calendar.getInstance().time
    var endTime: Date =Calendar.getInstance().time
    /**
     * Both start at construction time; connect success resets the start and putConnectionHistory
     * sets the end.
     */
    var startTimeMilliSecond=System.currentTimeMillis()
    var endTimeMilliSecond=System.currentTimeMillis()

    var deviceId = ""
    /**
     * Holds the ack JSON for the latest command, written by commandMessageFunction and read by
     * publishDeviceData.
     */
    var messageString = ""
    var isLaunchEffectValue = true
    private val _isAppExpired = MutableStateFlow("")
    val isAppExpired = _isAppExpired.asStateFlow()
    /**
     * Default notification sound URI and the Ringtone built from it, played by ringMobile.
     */
    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val r = RingtoneManager.getRingtone(ZohoSimulator.instance, notification)
    //accelerometer
     var accelerometer: Sensor? = null

    //gyroscope
     var gyroscope: Sensor? = null

    //magnetometer
     var magnetometer: Sensor? = null

    //barometer
     var barometer: Sensor? = null

    //step count
     var stepCount: Sensor? = null

    //proximity
     var proximity: Sensor? = null

    // Gravity
    var gravity: Sensor? = null

    //Linear_Acceleration
    var linear_Acceleration: Sensor? = null

    //Light
    var light : Sensor?=null
    var ambient_Light : Sensor?=null
    var step_Detected : Sensor?=null

    /**
     * Runs after every property declared above it, so _isAppExpired, the sensor fields and the
     * other fields it uses already exist. It fetches the remote check, gets the system services
     * and looks up each sensor.
     */
    init {
        AppticsRemoteConfig.fetchValue("is_app_validate", { value: String? ->
            if (value != null) {
                // A non-null value that is not a JSON object throws JSONException inside the
                // callback.
                val json = JSONObject(value)
                // optString returns an empty string for missing keys, so absent entries store
                // empty values, not null.
                ZohoSimulator.appEnableKey = json.optString("test_key")
                ZohoSimulator.appEnableDate = json.optString("date")
                _isAppExpired.value = ZohoSimulator.isAppEnableDate().toString()
            }
        }, false)
        cameraManager = ZohoSimulator.instance.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        battery_manager = ZohoSimulator.instance.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        sensorManager = ZohoSimulator.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device lacks that sensor type, and that null is
        // stored in the field.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        barometer = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
        stepCount = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        linear_Acceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        // ambient_Light holds the ambient temperature sensor, whose events reach the
        // TYPE_AMBIENT_TEMPERATURE branch of the listener.
        ambient_Light = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)
        step_Detected = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    }

    //////////--------accelerometer listener----------------------//
     public val  sensorListener: SensorEventListener = object : SensorEventListener {

         // Events arrive on the main thread, because getSensor registers without a Handler. Each
         // handled type replaces _telemetryData with a copy that changes only its own fields, and
         // most types respect a preference that blanks the field when it is off.
         override fun onSensorChanged(event: SensorEvent) {

             when (event.sensor.type) {
                 Sensor.TYPE_ACCELEROMETER -> {
                     val x = event.values[0]
                     val y = event.values[1]
                     val z = event.values[2]
                     val accelerometerValue = "Acceleration: \nX: $x\nY: $y\nZ: $z"

                     // The preferences default to true, so a reading is reported unless the
                     // preference has been turned off.
                     if (Prefs.getBoolean("isAccelerometer", true)) {
                         _telemetryData.value = _telemetryData.value.copy(
                             accelerometer_x = x.toString(),
                             accelerometer_y = y.toString(),
                             accelerometer_z = z.toString()
                         )
                     }else{
                         _telemetryData.value = _telemetryData.value.copy(
                             accelerometer_x = "",
                             accelerometer_y = "",
                             accelerometer_z = ""
                         )
                     }

                 }

                 Sensor.TYPE_MAGNETIC_FIELD -> {
                     val x = event.values[0]
                     val y = event.values[1]
                     val z = event.values[2]
                     val magnetometerValue = "Magnetometer: \nX: $x\nY: $y\nZ: $z"

                 }

                 Sensor.TYPE_GYROSCOPE -> {
                     val x = event.values[0]
                     val y = event.values[1]
                     val z = event.values[2]
                     if (Prefs.getBoolean("isGyro", true)) {
                         _telemetryData.value = _telemetryData.value.copy(
                             gyro_x = x.toString(),
                             gyro_y = y.toString(),
                             gyro_z = z.toString()
                         )
                     }
                     else{
                         _telemetryData.value = _telemetryData.value.copy(
                             gyro_x = "",
                             gyro_y = "",
                             gyro_z = ""
                         )
                     }
                     val GyroscopeValue = "Gyroscope: \nX: $x\nY: $y\nZ: $z"

                 }

                 Sensor.TYPE_PRESSURE -> {
                     val pressure = event.values[0]
                     val pressureValue = "Barometer: \nPressure: $pressure hPa"
                     if (Prefs.getBoolean("isPressure", true)) {
                         _telemetryData.value = _telemetryData.value.copy(
                             pressure = pressure.toString()
                         )
                     }
                     else{
                         _telemetryData.value = _telemetryData.value.copy(
                             pressure = ""
                         )
                     }

                 }

                 Sensor.TYPE_STEP_DETECTOR -> {
                     // Each step detector event carries 1.0, so currentSteps grows by one per step
                     // and is never reset in this class.
                     val count: Int = event.values.get(0).toInt()
                     currentSteps += count
                     if (Prefs.getBoolean("isSteps", true)) {
                         _telemetryData.value = _telemetryData.value.copy(
                             steps = currentSteps.toString()
                         )
                     }
                     else{
                         _telemetryData.value = _telemetryData.value.copy(
                             steps = ""
                         )
                     }

                 }


                 Sensor.TYPE_PROXIMITY -> {
                     if (Prefs.getBoolean("isPir", true)) {
                         // The value is truncated toward zero, so any reading below 1 counts as
                         // near and gives pir "1"; e.g. 0.5 gives "1" and 5.0 gives "0".
                         if (event.values[0].toInt() == 0) {

                             _telemetryData.value =
                                 _telemetryData.value.copy(pir = "1")
                         } else {

                             _telemetryData.value =
                                 _telemetryData.value.copy(pir = "0")
                         }
                     }
                     else{
                         _telemetryData.value =
                             _telemetryData.value.copy(pir = "")
                     }

                 }


                 Sensor.TYPE_GRAVITY -> {
                     val x = event.values[0]
                     val y = event.values[1]
                     val z = event.values[2]
                     val gravityValue = "Gravity: \nX: $x\nY: $y\nZ: $z"
                 }

                 Sensor.TYPE_LINEAR_ACCELERATION -> {
                     val x = event.values[0]
                     val y = event.values[1]
                     val z = event.values[2]
                     val LinearAccelerationValue =
                         " Linear_Acceleration: \nX: $x\nY: $y\nZ: $z"

                 }
                 Sensor.TYPE_LIGHT -> {
                     if (Prefs.getBoolean("isBrightness", true)) {
                         // Bands are checked in order, so a boundary belongs to the lower band: 50
                         // gives "Switch On Lights", 75 and 100 give "Dim Light", 200 gives
                         // "Bright Light", and anything above 200 or below 0 gives "Very Bright
                         // Light".
                         if (event.values[0] >= 0 && event.values[0] <= 50) {

                             _telemetryData.value =
                                 _telemetryData.value.copy(light_level = "Switch On Lights")

                         } else if (event.values[0] >= 50 && event.values[0] <= 100) {

                             _telemetryData.value =
                                 _telemetryData.value.copy(light_level = "Dim Light")

                         } else if (event.values[0] >= 100 && event.values[0] <= 200) {

                             _telemetryData.value =
                                 _telemetryData.value.copy(light_level = "Bright Light")

                         } else {


                             _telemetryData.value =
                                 _telemetryData.value.copy(light_level = "Very Bright Light")
                         }
                     } else {
                         _telemetryData.value =
                             _telemetryData.value.copy(light_level = "")
                     }

                 }
                 // No preference check applies to temperature. The reading is truncated, e.g. 23.7
                 // becomes "23".
                 Sensor.TYPE_AMBIENT_TEMPERATURE ->{
                     _telemetryData.value =
                         _telemetryData.value.copy(temperature = event.values[0].toInt().toString())
                 }
             }
         }

         override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
         }
     }

    /**
     * This init block runs after sensorListener is initialized, because Kotlin runs property
     * initializers and init blocks in declaration order. Calling getSensor from the first init
     * block would register a null listener.
     */
    init {
        getSensor()
    }

}
