/*
 * Runs one simulated device session over MQTT and feeds the dashboard state. A connect event
 * resets the counters and chart datasets, registers the sensor listener, starts location updates
 * when every permission is granted, opens an SSL MQTT connection from the stored device details,
 * and builds two countdown timers. The connect callback starts those timers, so timerFunction has
 * to have assigned them before it fires. Sensor readings flow into _telemetryData. Commands
 * arriving on the commands topic are parsed into messageString and commandStatus, then executed
 * and acknowledged by getDeviceData. A session ends by timeout, connection loss, a forbidden
 * publish or loss of network, and putConnectionHistory stores a History row in MqttRepository.
 */
package com.zoho.iot.simulator.viewmodel

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.CountDownTimer
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.charts.model.data.Entry
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.formatTime
import com.zoho.iot.simulator.composeui.formatTimeOne
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.localdb.MqttRepository
import com.zoho.iot.simulator.localdb.PerDayMessage
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.model.SensorDetails
import com.zoho.iot.simulator.mqttobject.MQTTClient
import com.zoho.iot.simulator.mvi.base.BaseViewModel
import com.zoho.iot.simulator.networkutils.Repo
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.utils.getAndroidBuildNumber
import com.zoho.iot.simulator.utils.getAndroidVersion
import com.zoho.iot.simulator.utils.getDeviceId
import com.zoho.iot.simulator.utils.getFormatDate
import com.zoho.iot.simulator.utils.getHostname
import com.zoho.iot.simulator.utils.getMEMTotal
import com.zoho.iot.simulator.utils.getModel
import com.zoho.iot.simulator.utils.getTimeIn12Hours
import com.zoho.iot.simulator.utils.isNetworkAvailable
import es.dmoral.toasty.Toasty
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every UI change goes through setState with a copy of the current DashBoardUiState, and each
 * DashBoardContract.Event is routed through handleEvent. Several callbacks below read
 * uiState.value at the moment they run, so they see whatever state the last setState produced.
 */
class MainMviViewModel :
    BaseViewModel<DashBoardContract.Event, DashBoardContract.Effect, DashBoardContract.DashBoardUiState>() {
    /**
     * Written by the location callback from the last fix in each batch, with the altitude
     * truncated toward zero by toInt. A fix at 12.9 m stores 12.
     */
    var altitudeValue: Int = 0
    var ambient_Temperature: Sensor? = null
    /**
     * Counts step-detector events for the current session. OnConnectDevice and OnRestartDevice
     * reset it to 0, and the listener keeps adding to it even while the isSteps preference is off.
     */
    var currentSteps: Int = 0
    /**
     * Replaced on every currentLocationUpdate call, after the callback registered on the previous
     * client has been removed. onCleared uses it to stop updates.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Token from the last successful connect. Its client does the subscribe and every publish, so
     * null means nothing can be sent. Connection loss and the no-network branch of sendingData
     * clear it. mqttDeviceConnectMethod only builds a new client while the token has no client.
     */
    var iMqttToken: IMqttToken? = null
    /**
     * Set true by connect success and by any successful publish. Set false on connect failure,
     * connection loss and session end. A connect success starts the timers only while it is false.
     */
    var isMQTTConnect: Boolean = false
    var latitudeValue: Double = 0.0
    var locationCallback: LocationCallback? = null
    var longitudeValue: Double = 0.0
    /**
     * Required by the connect and restart events whenever location permission is granted, because
     * they dereference it with !!; a null value there throws. Brightness commands are skipped
     * while it is null.
     */
    var mainActivity: Activity? = null
    /**
     * Assigned only by mqttDeviceConnectMethod. isConnectionCheck reads it inside a try, so an
     * unassigned client is logged there and does not throw.
     */
    lateinit var mqttClient: MQTTClient
    /**
     * Built by timerFunction just before setTimer. A setTimer that is initialized therefore
     * implies this one is too, which disConnectDeviceInBackGround relies on. Ticks each second to
     * publish remainTime.
     */
    lateinit var remainTimerCounter: CountDownTimer
    /**
     * The telemetry timer, started together with remainTimerCounter in the connect success
     * callback. disConnectDevice and the error paths call its onFinish directly, so they throw if
     * timerFunction has not run.
     */
    lateinit var setTimer: CountDownTimer
    /**
     * The per-session tick count, which each telemetry tick increments.
     */
    var totalCount: Int = 0
    /**
     * startTime and startTimeMilliSecond are set on connect success, and the end values are set in
     * putConnectionHistory. The duration comes from the millisecond pair. A start of 1000 and an
     * end of 61000 give 60000 ms for formatTimeOne.
     */
    var startTime: Date = Calendar.getInstance().time
    var endTime: Date = Calendar.getInstance().time
    var startTimeMilliSecond: Long = System.currentTimeMillis()
    var endTimeMilliSecond: Long = System.currentTimeMillis()
    /**
     * Network repository used only by getDeviceCredential to fetch the broker details.
     */
    val apiRepo = Repo()
    /**
     * Acknowledgement JSON shared between commandMessageFunction, which writes it, and
     * publishDeviceData, which sends its bytes. Each new command overwrites it.
     */
    var messageString: String = ""
    /**
     * Sensor service handle. The sensor fields below read it while the object is being built, and
     * Kotlin runs initializers in declaration order, so it must stay declared above them.
     */
    private var sensorManagerData: SensorManager =
        ZohoSimulator.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Holds the value string of the last command. getDeviceData parses it as milliseconds for
     * vibrate, as a percent for brightness, and compares it with "on" for light.
     */
    private val _commandStatus = MutableStateFlow(CommandStatus())
    val commandStatus: StateFlow<CommandStatus> = _commandStatus.asStateFlow()
    /**
     * Live sensor record. Each sensor branch changes only its own fields with update and copy,
     * which is atomic on MutableStateFlow, so readings from different sensors do not overwrite one
     * another.
     */
    val _telemetryData = MutableStateFlow(
        TelemetryData(
            0,
            Calendar.getInstance().time,
            "", "", "", "", "",
            "", "", "", "", "",
            "0", "0", "0", "", getHostname(), getModel(),
            getDeviceId(), getAndroidVersion(), getAndroidBuildNumber(), getMEMTotal(),
            "", true, "", true, "", true,
        )
    )
    val telemetryData: StateFlow<TelemetryData> = _telemetryData.asStateFlow()
    /**
     * Emptied whenever a session is started or restarted.
     */
    var updateWidgets: ArrayList<TelemetryData> = ArrayList()

    /**
     * Battery service, looked up on first access rather than at construction.
     */
    val batteryManager: BatteryManager by lazy {
        ZohoSimulator.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /**
     * Hands the camera service to setCameraManager. getDeviceData later reads the first camera id
     * through getCameraManager for the torch command.
     */
    init {
        setCameraManager(ZohoSimulator.getInstance().getSystemService(Context.CAMERA_SERVICE) as CameraManager)
    }

    /**
     * Battery service cast to a nullable type, resolved eagerly when the view model is built.
     */
    var battery_manager: BatteryManager? =
        ZohoSimulator.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager?

    init {
        // Looks up the sensor service again before the sensor fields below are initialized.
        sensorManagerData = ZohoSimulator.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * getDefaultSensor returns null when the device has no sensor of that type. getSensor passes
     * these fields straight to registerListener, so each null entry is simply not registered.
     */
    var accelerometer: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    var gyroscope: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    var magnetometer: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    var barometer: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_PRESSURE)
    var stepCount: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    var proximity: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    var gravity: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_GRAVITY)
    var linear_Acceleration: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
    var light: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_LIGHT)
    /**
     * Despite its name, this field holds the TYPE_AMBIENT_TEMPERATURE sensor.
     */
    var ambient_Light: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)
    var step_Detected: Sensor? = sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)

    init {
        // Registers the listener as soon as the view model exists, so readings reach
        // _telemetryData before any session starts. Connect and restart call getSensor again.
        getSensor()
    }

    /**
     * One listener serves every registered sensor and switches on the event's sensor type. Each
     * enabled branch writes the reading as a string. When the matching preference is false, the
     * branch writes an empty string instead. The chart updaters test isNotEmpty, so a disabled
     * sensor adds no chart points.
     */
    val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // values[0..2] are the X, Y and Z axes. The isAccelerometer preference defaults to
                // true when unset.
                Sensor.TYPE_ACCELEROMETER -> {
                    val x = event.values[0]
                    val y = event.values[1]
                    val z = event.values[2]
                    val accelerationText = "Acceleration: \nX: $x\nY: $y\nZ: $z"
                    if (Prefs.getBoolean("isAccelerometer", true)) {
                        _telemetryData.update {
                            it.copy(
                                accelerometer_x = x.toString(),
                                accelerometer_y = y.toString(),
                                accelerometer_z = z.toString()
                            )
                        }
                    } else {
                        _telemetryData.update {
                            it.copy(accelerometer_x = "", accelerometer_y = "", accelerometer_z = "")
                        }
                    }
                }
                // This branch only builds a local string. No telemetry field is written for the
                // magnetic sensor.
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    val magnetometerText =
                        "Magnetometer: \nX: ${event.values[0]}\nY: ${event.values[1]}\nZ: ${event.values[2]}"
                }
                Sensor.TYPE_GYROSCOPE -> {
                    val x = event.values[0]
                    val y = event.values[1]
                    val z = event.values[2]
                    // The same on/off rule as the accelerometer, keyed on the isGyro preference.
                    if (Prefs.getBoolean("isGyro", true)) {
                        _telemetryData.update {
                            it.copy(gyro_x = x.toString(), gyro_y = y.toString(), gyro_z = z.toString())
                        }
                    } else {
                        _telemetryData.update { it.copy(gyro_x = "", gyro_y = "", gyro_z = "") }
                    }
                    val gyroscopeText = "Gyroscope: \nX: $x\nY: $y\nZ: $z"
                }
                Sensor.TYPE_LIGHT -> {
                    if (Prefs.getBoolean("isBrightness", true)) {
                        // Light levels are classified but not applied
                        when (event.values[0].toDouble()) {
                            in 0.0..50.0 -> {}
                            in 50.0..100.0 -> {}
                            else -> {}
                        }
                    }
                }
                // The pressure sensor reports hPa in values[0]. The isPressure preference chooses
                // between the value and an empty string.
                Sensor.TYPE_PRESSURE -> {
                    val pressure = event.values[0]
                    val barometerText = "Barometer: \nPressure: $pressure hPa"
                    if (Prefs.getBoolean("isPressure", true)) {
                        _telemetryData.update { it.copy(pressure = pressure.toString()) }
                    } else {
                        _telemetryData.update { it.copy(pressure = "") }
                    }
                }
                Sensor.TYPE_STEP_DETECTOR -> {
                    // The step detector reports 1.0 per detected step, so this adds one per event.
                    // Three events give "3". The sum keeps growing while isSteps is off, so
                    // turning it back on shows the whole session total.
                    currentSteps += event.values[0].toInt()
                    if (Prefs.getBoolean("isSteps", true)) {
                        _telemetryData.update { it.copy(steps = currentSteps.toString()) }
                    } else {
                        _telemetryData.update { it.copy(steps = "") }
                    }
                }
                Sensor.TYPE_PROXIMITY -> {
                    if (Prefs.getBoolean("isPir", true)) {
                        // A reading that truncates to 0 counts as near and writes "1". Any other
                        // reading writes "0". Because of toInt, 0.4 cm reads as near and 5.0 cm as
                        // far.
                        if (event.values[0].toInt() == 0) {
                            _telemetryData.update { it.copy(pir = "1") }
                        } else {
                            _telemetryData.update { it.copy(pir = "0") }
                        }
                    } else {
                        _telemetryData.update { it.copy(pir = "") }
                    }
                }
                // The gravity and linear-acceleration branches build display strings only and
                // change no telemetry field.
                Sensor.TYPE_GRAVITY -> {
                    val gravityText =
                        "Gravity: \nX: ${event.values[0]}\nY: ${event.values[1]}\nZ: ${event.values[2]}"
                }
                Sensor.TYPE_LINEAR_ACCELERATION -> {
                    val linearAccelerationText =
                        " Linear_Acceleration: \nX: ${event.values[0]}\nY: ${event.values[1]}\nZ: ${event.values[2]}"
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * The session starts in configState, which the failure, loss, delete and logout handlers test
     * to pick their branch. connectTime defaults to 300000 ms (five minutes) when the preference
     * is unset. connectionHistory stays Loading until getConnectionHistory posts a result.
     */
    override fun createInitialState(): DashBoardContract.DashBoardUiState {
        return DashBoardContract.DashBoardUiState(
            title = "",
            id = "",
            deviceState = DashBoardContract.DeviceConnectState.configState,
            deviceData = RegistrationDeviceDetails(
                server_url = "",
                port = "",
                user_name = "",
                device_token = "",
                device_id = ""
            ),

            telemetryData = TelemetryData(
                0,
                Calendar.getInstance().time,
                    "","","","","",
                    "","","","","",
                "0","0", "0", "", getHostname(), getModel(),
                getDeviceId(),getAndroidVersion(),getAndroidBuildNumber(),getMEMTotal(),
                "", true,"", true, "", true,
            ),
            telemetryDataTimeBased = TelemetryData(0,
                Calendar.getInstance().time,
                "","","","","",
                "","","","","",
                "0","0", "0", "", getHostname(), getModel(),
                getDeviceId(),getAndroidVersion(),getAndroidBuildNumber(),getMEMTotal(),
                "", true,"", true, "", true, ),


            altitudeDataset = DashBoardDataModelUiState(),
            pressureDataset = DashBoardDataModelUiState(),
            lightDataset = DashBoardDataModelUiState(),
            stepDataset = DashBoardDataModelUiState(),
            batteryDataset = DashBoardDataModelUiState(),

            gyroDataset = DashBoardDataModelUiState(),
            accelerometerDataset = DashBoardDataModelUiState(),

            connectTime = Prefs.getLong("ConnectTime", 300000L),
            remainTime = 0,
            locaionData = CurrentLocation(),
            telemetryDataList = ArrayList(),
            connectionHistory = DashBoardContract.ConnectionHostory.Loading,
            connectHistoryMessageCount = mapOf(),
            deviceAddDialog = false,
            deviceLoginDialog = true,
            deviceDeleteState = DashBoardContract.DeviceDeleteObject.Idle,
            deviceLogoutState = DashBoardContract.DeviceLogOutObject.Idle,
            deviceCredentialState = DashBoardContract.DeviceCredentialState.Loading,
            fabButtonHide = false,
            remainTimeLastButtonClicked = false,
            deviceConnectStatus = DashBoardContract.DeviceConnectStatus.Idle,
            timeContinue = false,
            isDeviceConnected = false,
            sensorManager =  SensorDetails(
                accelerometer = null, gyroscope =null, magnetometer =null,
                barometer =null, stepCount = null, proximity = null, gravity = null,
                light = null, ambient_Light = null, step_Detected = null,
                battery_manager = ZohoSimulator.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager,
            ),
            dialogVisible = false,
            pagerVisible = false,
            pageSwitcher = DashBoardContract.PageSwitcher.Overview,
            chartUpdateVisible = false,
            totalMessageCount = 0,
            connectionFinishedTime = "",
            connectionRawFinishedTime = "",
            totalConnectSeconds = "",
            isGetCredentials = false,
            isMannualDisconnect = false,
            isConnectionThrowError = false,
            isBackGroundState = false,
            isNoNetwork = false,
            hasUpdate = false
        )
    }

    override fun handleEvent(events: DashBoardContract.Event) {
        when (events) {
            // Order matters here. Counters and charts are cleared first, then the sensors are
            // re-registered and location starts, then the MQTT connect is issued. The timers are
            // built right after, and the connect success callback starts them, so they must exist
            // by the time it fires.
            DashBoardContract.Event.OnConnectDevice -> {
                currentSteps = 0
                totalCount = 0
                updateWidgets.clear()
                _telemetryData.update { it.copy(steps = "0") }
                resetData()
                getSensor()

                // The loop ends with validator false if any permission in the list is denied.
                // return@forEach only leaves the current lambda call and does not stop the loop,
                // but once validator is false it stays false, so the result is the same.
                val list = getLocationPermission()
                var validator = true
                list.forEach {
                    if (ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        validator = false
                        return@forEach
                    }
                }
                if (validator) {
                    // Throws if mainActivity was never set and every permission is granted.
                    currentLocationUpdate(mainActivity!!)
                }
                Log.e("test call", "***test call")
                mqttDeviceConnectMethod()
                // With unset preferences, the session lasts 300000 ms and a message is sent every
                // 2000 ms.
                timerFunction(Prefs.getLong("ConnectTime", 300000), Prefs.getLong("MessageInterVal", 2000))
            }
            DashBoardContract.Event.OnDisConnectDevice -> {
                disConnectDevice()
            }

            // Runs the same reset, sensor, location, connect and timer sequence as
            // OnConnectDevice.
            DashBoardContract.Event.OnRestartDevice -> {
                currentSteps = 0
                totalCount = 0
                updateWidgets.clear()
                _telemetryData.update { it.copy(steps = "0") }
                resetData()
                getSensor()
                val list = getLocationPermission()
                var validator = true
                list.forEach {
                    if (ContextCompat.checkSelfPermission(
                            ZohoSimulator.applicationContext(),
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        validator = false
                        return@forEach
                    }
                }
                if (validator) {
                    currentLocationUpdate(mainActivity!!)
                }
                mqttDeviceConnectMethod()
                timerFunction(
                    Prefs.getLong("ConnectTime", 300000),
                    Prefs.getLong("MessageInterVal", 2000)
                )
            }

            is DashBoardContract.Event.SetRunningTimer -> {

            }

            is DashBoardContract.Event.GetTotalMessageCount -> {
                // Writes the in-memory per-day totals to the database.
                getPerDayMessageCountUpdate()
            }

            DashBoardContract.Event.OnBackAction -> {

                // When connected, the exit dialog is shown and the session is ended.
                // disConnectDeviceAndGoBack sets timeContinue back to false afterwards, so the
                // true set here lasts only until that call.
                if (uiState.value.isDeviceConnected){
                    setState{
                            it.copy(fabButtonHide = false,
                                dialogVisible = true, timeContinue = true)
                    }
                    disConnectDeviceAndGoBack()
                }else{
                    setState{
                            it.copy(fabButtonHide = false,
                                dialogVisible = true, timeContinue = false)
                    }
                }
            }
            // Clears every preference but keeps the two permission counters, then writes back the
            // signed-in user's zuid and name. With no current user, user?.zuid.toString() stores
            // the text "null".
            DashBoardContract.Event.OnDeviceDeleteAction -> {
                val location = Prefs.getInt("LocationPermission", 0)
                val step = Prefs.getInt("StepPermission", 0)
                Prefs.clear()
                Prefs.putInt("LocationPermission", location)
                Prefs.putInt("StepPermission", step)
                val user = ZohoSimulator.getSdk().currentUser
                Prefs.putString("zuid", user?.zuid.toString())
                Prefs.putString("current_user_name", user?.displayName)
                Prefs.putBoolean("isScannerPageShow", true)
                // Outside configState the add-device dialog opens. In configState both dialogs are
                // closed.
                if (uiState.value.deviceState !=  DashBoardContract.DeviceConnectState.configState) {
                    setState{ it.copy(deviceAddDialog = true, deviceLoginDialog = false) }
                }else{
                    setState{ it.copy(deviceLoginDialog = false, deviceAddDialog = false) }

                }
            }
            DashBoardContract.Event.OnDeviceSignOutAction -> {
                callLogout()
            }
            is DashBoardContract.Event.OnTimerStart -> {

            }
            DashBoardContract.Event.ResetAllMethods -> {
                resetAllData()
            }
            DashBoardContract.Event.DeviceCredentials -> {
                // Clears dialog and status flags first, so deviceCredentialState is Loading while
                // the fetch runs.
                resetAllData()
                getDeviceCredential()
            }
            DashBoardContract.Event.ConnectionLostMessageClose, DashBoardContract.Event.Dismiss -> {
                // Moves the device state to OnTimeError, which makes later connect failures and
                // losses take their non-config branches.
                setState{ it.copy(deviceConnectStatus = DashBoardContract.DeviceConnectStatus.Idle,
                timeContinue = false, deviceState = DashBoardContract.DeviceConnectState.OnTimeError) }
            }
            is DashBoardContract.Event.ConnectDetailsData -> {
                // Stores the broker details that mqttDeviceConnectMethod later reads for the URI,
                // the client id and the credentials.
                setState{
                    it.copy(
                        deviceData = events.Details,
                        connectTime = Prefs.getLong("ConnectTime", 300000),
                        fabButtonHide = false,
                        timeContinue = false
                    )
                }
            }
            is DashBoardContract.Event.GotoDetailsPage -> {
                // Matches exact type strings. Any other string leaves the page unchanged.
                when (events.type) {
                    "Gyroscope" -> {
                        setState {
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Gyro,
                                fabButtonHide = false
                            )
                        }
                    }
                    "Pressure" -> {
                        setState {
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Pressure,
                                fabButtonHide = false
                            )
                        }
                    }
                    "Steps" -> {
                        setState {
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Step,
                                fabButtonHide = false
                            )
                        }
                    }
                    "Accelerometer" -> {
                        setState {
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Accel,
                                fabButtonHide = false
                            )
                        }
                    }
                    "Altitude" -> {
                        setState {
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Altitude,
                                fabButtonHide = false
                            )
                        }
                    }
                }
            }
            DashBoardContract.Event.onHomeState -> {
                // Shows the exit dialog the same way OnBackAction does, but leaves the session and
                // timers running.
                if (uiState.value.isDeviceConnected){
                    setState{
                        it.copy(fabButtonHide = false,
                            dialogVisible = true, timeContinue = true)
                    }
                }else{
                    setState{
                        it.copy(fabButtonHide = false,
                            dialogVisible = true, timeContinue = false)
                    }
                }
            }
            DashBoardContract.Event.OnCloseDialog -> {
                setState{
                    it.copy(deviceLoginDialog = false, deviceAddDialog = false, dialogVisible = false)
                }
            }
            DashBoardContract.Event.GetConnectionHistory -> {
                getConnectionHistory()
            }

            is DashBoardContract.Event.PagerSwitch -> {
                // Only positions 0 and 1 change the page. Other positions are ignored.
                when(events.positionView){
                    0 -> {
                        setState{
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.Overview,
                            )
                        }
                    }
                    1 -> {
                        setState{
                            it.copy(
                                pageSwitcher = DashBoardContract.PageSwitcher.History,
                            )
                        }
                    }
                }
            }
            is DashBoardContract.Event.Fetch, DashBoardContract.Event.Refresh -> {
                // Fetch and Refresh reload the broker details without resetting the dialog flags
                // first.
                getDeviceCredential()
            }
            // Back from a details page returns to the overview.
            DashBoardContract.Event.NavigateToUp, DashBoardContract.Event.OnBackPressed,
            is DashBoardContract.Event.OnScreenClickForInnerChartScreen -> {
                setState { it.copy(pageSwitcher = DashBoardContract.PageSwitcher.Overview) }
            }
        }
    }


    /**
     * Shuts the client down only when it reports being connected. Any exception thrown here is
     * logged and not rethrown.
     */
    private fun isConnectionCheck() {
        try {
            if (mqttClient.isConnected()) {
                mqttClient.mqttClient.close()
                mqttClient.mqttClient.disconnect()
            }
        } catch (e: Exception) {
            Log.e("except", e.message.toString())
        }
    }

    /**
     * Invokes each timer's finish handler directly, so the end-of-session work runs now instead of
     * when the countdown expires.
     */
    private fun disConnectDevice() {
        setTimer.onFinish()
        remainTimerCounter.onFinish()
    }
    /**
     * Acts only while a device is connected, and checks that the timers exist before finishing
     * them, so it can be called before any session has started.
     */
    fun disConnectDeviceInBackGround(){
        if (uiState.value.isDeviceConnected){
            setState{
                it.copy(fabButtonHide = false,
                    dialogVisible = false, timeContinue = false)
            }
            if (this::setTimer.isInitialized ){
                setTimer.onFinish()
                remainTimerCounter.onFinish()
            }
        }
    }
    /**
     * Ends both timers and then leaves the dialog visible with timeContinue false. The caller sets
     * state before calling it.
     */
    private fun disConnectDeviceAndGoBack() {
        setTimer.onFinish()
        remainTimerCounter.onFinish()
        setState {
            it.copy(fabButtonHide = false, dialogVisible = true, timeContinue = false)
        }
    }


    /**
     * Empties every chart dataset and marks it empty, and sets fabButtonHide true, which
     * remainTimerCounter's onTick requires before it publishes remainTime. Altitude, pressure and
     * light get the plain duration (300000 by default) as timeCounter. Battery, gyro, step and
     * accelerometer get a deadline of the current time plus that duration.
     */
    private fun resetData() {

        setState {
            it.copy(timeContinue = false, fabButtonHide = true, dialogVisible = false,
                altitudeDataset = it.altitudeDataset.copy(
                    timeCounter = Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ),
                pressureDataset = it.pressureDataset.copy(
                    timeCounter = Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ),
                batteryDataset = it.batteryDataset.copy(
                    timeCounter = System.currentTimeMillis() + Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ), lightDataset = it.lightDataset.copy(
                    timeCounter =Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ),
                gyroDataset = it.gyroDataset.copy(
                    timeCounter = System.currentTimeMillis() + Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ), stepDataset = it.stepDataset.copy(
                    timeCounter = System.currentTimeMillis() + Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ),
                accelerometerDataset = it.accelerometerDataset.copy(
                    timeCounter = System.currentTimeMillis() + Prefs.getLong("ConnectTime", 300000),
                    dataList = mutableListOf(),
                    datasetList = ChartDataset(),
                    isEmpty = true,
                ))
        }
        Log.e("current_State", uiState.value.telemetryDataList.toString())
    }

    /**
     * Resets dialog, credential, delete and logout status and leaves the chart datasets untouched.
     */
    fun resetAllData() {
        setState {
            it.copy(
                timeContinue = false,
                fabButtonHide = false,
                remainTimeLastButtonClicked = false,
                deviceLogoutState = DashBoardContract.DeviceLogOutObject.Idle,
                deviceCredentialState = DashBoardContract.DeviceCredentialState.Loading,
                deviceDeleteState = DashBoardContract.DeviceDeleteObject.Idle
            )
        }
    }

    /**
     * Replaces only the seven chart datasets with fresh defaults and leaves every other field
     * unchanged.
     */
    fun resetAllDataWithOutSate() {
        setState {
            it.copy(
                altitudeDataset = DashBoardDataModelUiState(),
                pressureDataset = DashBoardDataModelUiState(),
                batteryDataset = DashBoardDataModelUiState(),
                lightDataset = DashBoardDataModelUiState(),
                gyroDataset = DashBoardDataModelUiState(),
                stepDataset = DashBoardDataModelUiState(),
                accelerometerDataset = DashBoardDataModelUiState()
            )
        }
    }

    /**
     * Builds both timers but starts neither. mqttDeviceConnectMethod starts them once the broker
     * accepts the connection. remainTimerCounter ticks every 1000 ms, so the default 300000 ms
     * gives about 300 updates of remainTime.
     */
    private fun timerFunction(connectTime: Long, intervalTime: Long) {
        Log.e("timerFunction", "timerFunction");
        remainTimerCounter = object : CountDownTimer(connectTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // remainTime changes only while the session is connected and fabButtonHide is
                    // true. Exceptions from a tick are logged so the countdown keeps running.
                    if (uiState.value.deviceConnectStatus == DashBoardContract.DeviceConnectStatus.OnConnect &&
                        uiState.value.fabButtonHide){
                        setState { it.copy(remainTime = millisUntilFinished) }
                    }

                } catch (e: Exception) {
                    Log.e("Timer_exception", e.message.toString())
                }
            }

            override fun onFinish() {
                // On timeout of a connected session, closes the client and sets OnTimeFinished,
                // the state that connectionLost checks to skip its error path. Otherwise only the
                // button flag is restored.
                if (uiState.value.deviceConnectStatus == DashBoardContract.DeviceConnectStatus.OnConnect){
                    isConnectionCheck()
                    setState{
                        it.copy(
                            fabButtonHide = false, deviceState = DashBoardContract.DeviceConnectState.OnTimeFinished,
                            remainTimeLastButtonClicked = true
                        )
                    }
                }else{
                    setState{ it.copy(fabButtonHide = false) }
                }
            }
        }
        // Ticks every intervalTime ms for connectTime ms. With the defaults of 300000 and 2000
        // that is about 150 ticks, and each tick publishes one telemetry message built from the
        // enabled sensors; its onFinish ends the session and writes the history row.
        setTimer = TelemetryCountDownTimer(connectTime, intervalTime, this)

    }

    /**
     * A new client is built only while the stored token has no client. When a token with a client
     * remains, this call just clears it, so the following call connects. For example, after an
     * earlier live session the first call connects nothing and the second one does.
     */
    fun mqttDeviceConnectMethod() {
        Log.e("mqttDetails", uiState.value.deviceData.toString());
        if (iMqttToken?.client == null) {

            val serverUri =
                "ssl://" + uiState.value.deviceData.server_url + ":" + uiState.value.deviceData.port
            val clientId = uiState.value.deviceData.device_id;
            mqttClient = MQTTClient(ZohoSimulator.getInstance(), serverUri, clientId)
            mqttClient.connect(
                uiState.value.deviceData.user_name,
                uiState.value.deviceData.device_token,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.d(this.javaClass.name, "Connection success")
                        // The guard keeps a repeated success from restarting timers that are
                        // already running. The token is stored before subscribeDevice runs,
                        // because subscribing reads the client from it.
                        if (!isMQTTConnect) {
                            isMQTTConnect = true;
                            Log.e("CONNECT MQTT", asyncActionToken?.client?.isConnected().toString())
                            iMqttToken = asyncActionToken;
                            setTimer.start()
                            remainTimerCounter.start()
                            // These timestamps are taken when the broker accepts the connection,
                            // so the stored duration excludes connect time.
                            startTimeMilliSecond = System.currentTimeMillis();
                            startTime = Calendar.getInstance().time
                            setState{
                                it.copy(
                                    fabButtonHide = true, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect
                                )
                            }
                            setState(MqttDeviceConnectSuccessState())
                            val properties = JSONObject();
                            properties.put("DEVICE_CONNECT_STATUS", "TRUE")
                            properties.put("DEVICE_ID", uiState.value.deviceData.device_id);
                            // Logs an analytics event recording the connect and the device id.
                            AppticsEvents.addEvent("MQTT_CONNECTION_STATUS", "MOBILE_MQTT_DEVICE", properties);
                            subscribeDevice(uiState.value.deviceData);

                        }


                    }

                    // The timers were built but never started, so only state changes here. Both
                    // branches set OnConnectionError and restore remainTime. Only the non-config
                    // branch also sets deviceConnectStatus to OnConnect.
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.e("DEBUG", asyncActionToken?.exception?.cause?.message.toString())
                        Log.e("DEBUG", asyncActionToken?.exception?.reasonCode.toString())
                        Log.e("DEBUG_onFail", exception?.message.toString())
                        isMQTTConnect = false;
                        if (uiState.value.deviceState !=  DashBoardContract.DeviceConnectState.configState) {
                            setState{
                                it.copy(
                                    fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect,
                                    remainTime = Prefs.getLong("ConnectTime", 300000),
                                    deviceState =  DashBoardContract.DeviceConnectState.OnConnectionError
                                )
                            }
                        } else {
                            setState{
                                it.copy(
                                    fabButtonHide = false,
                                    remainTime = Prefs.getLong("ConnectTime", 300000),
                                    deviceState =  DashBoardContract.DeviceConnectState.OnConnectionError
                                )
                            }
                        }

                        val properties = JSONObject();
                        properties.put("DEVICE_CONNECT_STATUS", "FALSE")
                        properties.put("DEVICE_ID", uiState.value.deviceData.device_id);
                        properties.put("ERROE_MESSAGE", exception.toString());
                        AppticsEvents.addEvent("MQTT_CONNECTION_STATUS", "MOBILE_MQTT_DEVICE", properties);
                        // exception!! throws NullPointerException if the library passes a null
                        // exception.
                        Log.d(this.javaClass.name, "MQTT CONNECTION FAILED: ${exception!!.message}")
                        Log.d(
                            this.javaClass.name, "MQTT CONNECTION FAILED: ${
                                exception.localizedMessage?.toString()
                            }"
                        )


                    }
                },
                object : MqttCallback {
                    // Logs an analytics event for every message. Only topics containing "commands"
                    // reach the command handler, and a malformed payload is logged by the catch,
                    // so no acknowledgement is sent for it.
                    override fun messageArrived(topic: String?, message: MqttMessage?) {
                        Log.e("main message", message.toString());
                        val msg = "Receive message: ${message.toString()} from topic: $topic"
                        Log.d(this.javaClass.name, msg)
                        val properties = JSONObject();
                        properties.put("DEVICE_COMMAND_STATUS", "TRUE")
                        properties.put("DEVICE_ID", uiState.value.deviceData.device_id);
                        properties.put("TOPIC", topic);
                        properties.put("MESSAGE", message);
                        AppticsEvents.addEvent("MQTT_COMMAND_EVENT", "MOBILE_MQTT_DEVICE", properties);

                        if (topic!!.contains("commands")) {
                            try {
                                commandMessageFunction(message, uiState.value.deviceData)
                            } catch (e: Exception) {
                                Log.e("command_exception", e.message.toString())
                            }
                        }
                    }

                    // Saves today's message total under the formatted date. getPerDayMessageCount
                    // later writes that map to the database. The error path runs only outside
                    // configState, while not in the background and when the session did not time
                    // out. It then marks OnError and runs both finish handlers.
                    override fun connectionLost(cause: Throwable?) {
                        isMQTTConnect = false;
                        iMqttToken = null;
                        ZohoSimulator.getDateHashMap().put(
                            getFormatDate(Calendar.getInstance().time.toString()),
                            uiState.value.totalMessageCount
                        )
                        if (uiState.value.deviceState !=  DashBoardContract.DeviceConnectState.configState &&
                            !uiState.value.isBackGroundState && uiState.value.deviceState !=
                            DashBoardContract.DeviceConnectState.OnTimeFinished) {
                            setState{
                                it.copy(
                                    fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect,
                                    remainTime = Prefs.getLong("ConnectTime", 300000),
                                    deviceState =  DashBoardContract.DeviceConnectState.OnError,
                                    timeContinue = true
                                )
                            }
                            setTimer.onFinish()
                            remainTimerCounter.onFinish()
                        }

                        val properties = JSONObject();
                        properties.put("DEVICE_CONNECT_STATUS", "FALSE")
                        properties.put("DEVICE_ID", uiState.value.deviceData.device_id);
                        properties.put("ERROE_MESSAGE", cause.toString());
                        AppticsEvents.addEvent("MQTT_CONNECTION_STATUS", "MOBILE_MQTT_DEVICE", properties);

                        Log.e("MQTT_EXCEPTION", cause.toString())
                        Log.d(this.javaClass.name, "MQTT CONNECTION LOST: ${cause}")
                    }

                    override fun deliveryComplete(token: IMqttDeliveryToken?) {
                        Log.d(this.javaClass.name, "Delivery complete")
                    }
                }
            )
        } else {
            // Reached when a token with a client is still held. Clearing it lets the next call
            // build a fresh client.
            if (iMqttToken != null) {
                Log.e("DEBUG", "isToken")

                if (iMqttToken!!.client != null) {
                    Log.e("DEBUG", "isClient")
                    iMqttToken = null
                }
            }
        }
    }

    /**
     * Subscribes to /devices/{id}/commands with QoS 1 (at least once), only while the token's
     * client reports connected. Any exception is swallowed.
     */
    fun subscribeDevice(mqttDetails: RegistrationDeviceDetails) {
        val topic = "/devices/${mqttDetails.device_id}/commands"
        val qos = 1
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                    val properties = JSONObject();
                    properties.put("DEVICE_SUBSCRIBE_STATUS", "TRUE")
                    properties.put("DEVICE_ID", mqttDetails.device_id);
                    properties.put("TOPIC", topic);
                    AppticsEvents.addEvent("MQTT_SUBSCRIBE_EVENT", "MOBILE_MQTT_DEVICE", properties);
                    iMqttToken?.client?.subscribe(topic, qos);
                }
            } catch (e: Exception) {
            }
        }


    }

    /**
     * Expects a JSON array whose first object carries correlation_id and a payload array. The
     * first payload item supplies value and edge_command_key. The acknowledgement maps the
     * correlation id to a status object. For id "a1" it is
     * {"a1":{"status_code":1001,"response":"Success"}}. A missing payload makes array2 null and
     * throws, which the caller catches.
     */
    fun commandMessageFunction(message: MqttMessage?, mqttDetails: RegistrationDeviceDetails) {
        val array = JSONArray(message.toString())

        // Acknowledgement keyed by the command's correlation id
        val updatedJsonObject =
            mapOf(mapOf<String, Any>(
                "status_code" to 1001,
                "response" to "Success"
            ).let {
                array.optJSONObject(0).optString("correlation_id") to it
            }).toMap();
        messageString = JSONObject(updatedJsonObject).toString()
        val array2 = array.optJSONObject(0).optJSONArray("payload");
        val value = array2.optJSONObject(0).optString("value");
        val commandName = array2.optJSONObject(0).optString("edge_command_key");
        // The value is stored before dispatch because getDeviceData reads it back from
        // commandStatus rather than taking it as an argument.
        _commandStatus.update { it.copy(status = value.toString()) }
        Log.e("commandName", commandName)
        getDeviceData(mqttDetails.device_id, commandName)
    }


    fun getDeviceData(
        deviceId: String,
        commandKey: String
    ) {
        Log.e("commandName", commandKey)
        try {
            // Takes the first camera id on every command. On a device with no camera the exception
            // is printed and the command still runs, although the torch calls would fail.
            val cameraID: String = getCameraManager().cameraIdList[0]
            setCameraID(cameraID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (commandKey) {
            "play_sound" -> {
                // Plays the notification sound, then acknowledges. Each handled command sends
                // messageString as its acknowledgement.
                ringMobile();
                publishDeviceData(deviceId)
            }
            "vibrate" -> {
                // The value is a duration in milliseconds, so "500" vibrates for half a second. A
                // non-numeric value throws before publishDeviceData, and messageArrived's catch
                // logs it, so no acknowledgement goes out.
                vibrateMobile(commandStatus.value.status.toLong())
                publishDeviceData(deviceId)
            }
            "speed" -> {
                // Nothing is done for this key, and no acknowledgement is published.
                if (commandKey == "speed") {

                }

            }
            "brightness" -> {

                Log.e("publish message", commandStatus.value.status + "--Reached Brightness")
                // The acknowledgement is queued before the brightness is applied. It is still sent
                // when mainActivity is null and nothing changes on screen.
                publishDeviceData(
                    deviceId
                )
                // The value is a percent. "40" becomes 40f, and setBrightness divides it to 0.4.
                mainActivity?.let { setBrightness(it, true, commandStatus.value.status.toFloat()) }
            }

            "light" -> {
                // Only the exact text "on" turns the torch on. Any other value turns it off.
                if (commandStatus.value.status == "on") {
                    Toasty.custom(
                        ZohoSimulator.getInstance(), "Flash Light switched ON through command execution",
                        R.drawable.flashlight_on, R.color.colorPrimary,
                        3000, true, true
                    ).show()
                    getCameraManager().setTorchMode(getCameraID(), true)
                    publishDeviceData(
                        deviceId
                    )
                } else {
                    Toasty.custom(
                        ZohoSimulator.getInstance(),
                        "Flash Light switched OFF through command execution",
                        R.drawable.baseline_flashlight_off_24, R.color.colorPrimary,
                        3000, true, true
                    ).show()
                    getCameraManager().setTorchMode(getCameraID(), false)
                    publishDeviceData(
                        deviceId
                    )
                }
            }
        }

    }

    /**
     * VibrationEffect.createOneShot rejects durations of zero or below with
     * IllegalArgumentException, so a command value of 0 fails here.
     */
    fun vibrateMobile(millisecond: Long) {
        val v =
            ZohoSimulator.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(VibrationEffect.createOneShot(millisecond, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * Reuses the single Ringtone built with this view model. Repeated commands replay that same
     * instance.
     */
    fun ringMobile() {
        Toasty.custom(
            ZohoSimulator.getInstance(),
            "Sound played through command execution",
            R.drawable.music_note, R.color.colorPrimary,
            3000, true, true
        ).show()
        r.play();
    }

    /**
     * The default notification sound, resolved once when the view model is built. The ringtone
     * below is created from it.
     */
    val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val r: Ringtone = RingtoneManager.getRingtone(ZohoSimulator.getInstance(), notification);

    /**
     * Every listed case other than 0 equals value / 100, so the table only changes the result for
     * 0, which becomes 0.01. Unlisted values are divided too: 33 gives 0.33 and 150 gives 1.5.
     */
    fun getFloatValue(value: Int): Float {
        val floatValue =
            when (value) {
                0 -> 0.01F
                5 -> 0.05F
                10 -> 0.10F
                15 -> 0.15F
                20 -> 0.20F
                25 -> 0.25F
                30 -> 0.30F
                35 -> 0.35F
                40 -> 0.40F
                45 -> 0.45F
                50 -> 0.50F
                55 -> 0.55F
                60 -> 0.60F
                65 -> 0.65F
                70 -> 0.70F
                75 -> 0.75F
                80 -> 0.80F
                85 -> 0.85F
                90 -> 0.90F
                95 -> 0.95F
                100 -> 1.0F
                else -> {
                    val d = value / 100f
                    Log.e("value--sender", d.toString())
                    Log.e("value--sender", value.toString())
                    d
                }
            }
        return floatValue
    }

    /**
     * value is a percent. With isFull true, 40f sets screenBrightness to 0.4. With isFull false,
     * the window returns to the system brightness. The toast truncates, so 40.7 shows as 40%.
     */
    fun setBrightness(context: Activity, isFull: Boolean, value: Float) {
        Toasty.custom(
            context,
            "Brightness updated to " + value.toInt() + "% through command execution.",
            R.drawable.dp_bright, R.color.colorPrimary,
            3000, true, true
        ).show()
        val lp: WindowManager.LayoutParams = context.window.attributes
        // The changed LayoutParams must be assigned back to the window for the new brightness to
        // take effect.
        lp.screenBrightness = if (isFull) (value) / 100 else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        context.window.attributes = lp
    }

    /**
     * Takes an integer percent and maps it through getFloatValue, so 0 becomes 0.01 instead of 0.
     */
    fun setBrightnessPermissionPage(context: Activity, isFull: Boolean, value: Int) {
        val lp: WindowManager.LayoutParams = context.window.attributes
        lp.screenBrightness = if (isFull) (getFloatValue(value)) else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        context.window.attributes = lp
    }


    /**
     * Acknowledgements go to /devices/{id}/commands/ack with QoS 0 and no retain. The payload
     * bytes are copied from messageString before the coroutine starts, so a later command does not
     * change this message.
     */
    fun publishDeviceData(deviceId: String) {

        Log.e("publish message", "${messageString}--reach function")
        val topic = "/devices/${deviceId}/commands/ack"
        if (iMqttToken?.client != null) {
            try {
                if (iMqttToken?.client!!.isConnected) {
                    val message = MqttMessage()
                    message.payload = messageString.toByteArray()
                    viewModelScope.launch(Dispatchers.IO) {
                            Log.e("publish message", "${messageString}--reach function call")
                        // Wait until no earlier delivery is pending before acknowledging
                        while (true){
                            if (iMqttToken?.client?.pendingDeliveryTokens?.size == 0){

                                iMqttToken?.client?.publish(
                                    topic, message.payload, 0, false, ZohoSimulator.getInstance(),
                                    object : IMqttActionListener {
                                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                                            val properties = JSONObject();
                                            properties.put("MESSAGE", messageString)
                                            properties.put("DEVICE_ID", deviceId);
                                            properties.put("ERROE_MESSAGE", "NULL");
                                            properties.put("DEVICE_COMMAND_STATUS", "TRUE");
                                            AppticsEvents.addEvent("MQTT_PUBLISH_STATUS", "MOBILE_MQTT_DEVICE", properties);
                                            Log.e("SUCCESS", asyncActionToken.toString())
                                            Log.e("Exception", asyncActionToken?.exception.toString())
                                            Log.e("Message", (asyncActionToken as? IMqttDeliveryToken)?.message.toString())
                                            // A successful publish also sets the connected flag.
                                            isMQTTConnect = true;
                                        }

                                        override fun onFailure(
                                            asyncActionToken: IMqttToken?,
                                            exception: Throwable?
                                        ) {
                                            Log.e("FAILURE", asyncActionToken.toString())
                                            Log.e("Exception", asyncActionToken?.exception.toString())
                                            Log.e("Message", (asyncActionToken as? IMqttDeliveryToken)?.message.toString())
                                            val properties = JSONObject();
                                            properties.put("DEVICE_ID", deviceId);
                                            properties.put("ERROE_MESSAGE", exception.toString());
                                            properties.put("DEVICE_COMMAND_STATUS", "FALSE");
                                            AppticsEvents.addEvent("MQTT_PUBLISH_STATUS", "MOBILE_MQTT_DEVICE", properties);

                                            // The broker's rejection is detected by searching the
                                            // exception text for either case of "forbidden". It
                                            // ends the session the same way connectionLost does.
                                            if (exception.toString().contains("FORBIDDEN") || exception.toString().contains("forbidden")){
                                                isConnectionCheck()
                                                setState{
                                                    it.copy(
                                                        fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect,
                                                        remainTime = Prefs.getLong("ConnectTime", 300000),
                                                        deviceState =  DashBoardContract.DeviceConnectState.OnError,
                                                        timeContinue = true
                                                    )
                                                }
                                                setTimer.onFinish()
                                                remainTimerCounter.onFinish()
                                            }
                                        }
                                    })
                                break;
                            }else{
                                Log.e("Sleeping", "inFlight-message-count ${iMqttToken?.client?.inFlightMessageCount}")
                                delay(100)
                            }
                        }

                    }

                } else {
                    Log.d(this.javaClass.name, "Impossible to publish, no server connected")
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * First publishes freshly looked-up sensors into UI state. Then it registers the listener on
     * the fields captured at construction. The step counter uses SENSOR_DELAY_UI and every other
     * sensor uses SENSOR_DELAY_NORMAL.
     */
    fun getSensor() {
        setState {
            it.copy(
                sensorManager = SensorDetails(
                    accelerometer = sensorManagerData.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    gyroscope = sensorManagerData.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    magnetometer =
                    sensorManagerData.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    barometer =
                    sensorManagerData.getDefaultSensor(Sensor.TYPE_PRESSURE),
                    stepCount =
                    sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    proximity = sensorManagerData.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    gravity = sensorManagerData.getDefaultSensor(Sensor.TYPE_GRAVITY),
                    light = sensorManagerData.getDefaultSensor(Sensor.TYPE_LIGHT),
                    ambient_Light = sensorManagerData.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE),
                    step_Detected =
                    sensorManagerData.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                    battery_manager = ZohoSimulator.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager,
                )
            )
        }
        // registerListener returns false for a null sensor, so sensors the device lacks are
        // skipped and nothing else is affected. Every sensor shares sensorListener, which
        // dispatches on sensor type.
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.gyroscope,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.magnetometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.barometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.stepCount,
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.proximity,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.gravity,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.linear_Acceleration,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.light,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.ambient_Light,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManagerData.registerListener(
            sensorListener,
            this@MainMviViewModel.step_Detected,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    /**
     * Each chart updater follows the same steps inside a coroutine. It copies the existing points,
     * then computes the x value from the elapsed session time, which is the distance between
     * remainTime and ConnectTime. With remainTime 240000 and ConnectTime 300000, 60000 ms goes to
     * formatTime. It appends a point only for a non-empty field. It then sets isEmpty false even
     * when nothing was added.
     */
    fun altitudeListUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {

            val completeValue = ArrayList<Entry>()
            completeValue.addAll(uiState.value.altitudeDataset.datasetList.valueOne)


            val chartTimeFloat =  formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            if (telemetryResponse.elevation.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.elevation).toDouble() )
                completeValue.add(xy)
            }

            setState{
                it.copy(
                    altitudeDataset = it.altitudeDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValue,
                            title = "Altitude",
                        ),
                        isEmpty = false
                    )
                )
            }
        }
    }

    /**
     * Plots the record's temperature field under the Battery title.
     */
    fun BatteryListUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {
            val completeValue = ArrayList<Entry>()
            completeValue.addAll(uiState.value.batteryDataset.datasetList.valueOne)


            val chartTimeFloat =   formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            if (telemetryResponse.temperature.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.temperature).toDouble())
                completeValue.add(xy)
            }
            setState{
                it.copy(
                    batteryDataset = it.batteryDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValue,
                            title = "Battery",
                        ),
                        isEmpty = false
                    )
                )
            }
        }
    }

    /**
     * The three axes share one x value, so their points line up.
     */
    fun gyroListUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {
            val chartTimeFloat =  formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            val completeValueOne = ArrayList<Entry>()
            completeValueOne.addAll(uiState.value.gyroDataset.datasetList.valueOne)
            if (telemetryResponse.gyro_x.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.gyro_x).toDouble() )
                completeValueOne.add(xy)
            }


            val completeValueTwo = ArrayList<Entry>()
            completeValueTwo.addAll(uiState.value.gyroDataset.datasetList.valueTwo)
            if (telemetryResponse.gyro_y.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.gyro_y).toDouble() )
                completeValueTwo.add(xy)
            }


            val completeValueThree = ArrayList<Entry>()
            completeValueThree.addAll(uiState.value.gyroDataset.datasetList.valueThree)
            if (telemetryResponse.gyro_z.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.gyro_z).toDouble() )
                completeValueThree.add(xy)
            }

            setState{
                it.copy(
                    gyroDataset = it.gyroDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValueOne,
                            valueTwo = completeValueTwo,
                            valueThree = completeValueThree,
                            title = "Gyro",
                        ),
                        isEmpty = false
                    )
                )
            }
        }
    }


    /**
     * Same three-series pattern as the gyro chart, built from the accelerometer fields.
     */
    fun aceleroUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {
            val chartTimeFloat = formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            val completeValueOne = ArrayList<Entry>()
            completeValueOne.addAll(uiState.value.accelerometerDataset.datasetList.valueOne)
            if (telemetryResponse.accelerometer_x.isNotEmpty()){
                val xy = Entry(chartTimeFloat,  (telemetryResponse.accelerometer_x).toDouble())
                completeValueOne.add(xy)
            }

            val completeValueTwo = ArrayList<Entry>()
            completeValueTwo.addAll(uiState.value.accelerometerDataset.datasetList.valueTwo)
            if (telemetryResponse.accelerometer_y.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.accelerometer_y).toDouble())
                completeValueTwo.add(xy)
            }


            val completeValueThree = ArrayList<Entry>()
            completeValueThree.addAll(uiState.value.accelerometerDataset.datasetList.valueThree)
            if (telemetryResponse.accelerometer_z.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.accelerometer_z).toDouble())
                completeValueThree.add(xy)
            }

            setState {
                it.copy(
                    accelerometerDataset = it.accelerometerDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValueOne,
                            valueTwo = completeValueTwo,
                            valueThree = completeValueThree,
                            title = "Acerometer"
                        ),
                        isEmpty = false
                    ),
                )
            }
        }
    }

    /**
     * Appends one pressure point per call when the pressure field is non-empty.
     */
    fun pressureUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch{
            val completeValue = ArrayList<Entry>()
            completeValue.addAll(uiState.value.pressureDataset.datasetList.valueOne)


            val chartTimeFloat =  formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            if (telemetryResponse.pressure.isNotEmpty()){
                val xy = Entry(chartTimeFloat, (telemetryResponse.pressure).toDouble())
                completeValue.add(xy)
            }
            setState{
                it.copy(
                    pressureDataset = it.pressureDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValue,
                            title = "Pressure",
                        ),
                        isEmpty = false
                    )
                )
            }

        }

    }

    /**
     * The running step total goes on the y axis, so the line rises during the session.
     */
    fun stepListUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {
            val completeValue = ArrayList<Entry>()
            completeValue.addAll(uiState.value.stepDataset.datasetList.valueOne)


            val chartTimeFloat =  formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            if (telemetryResponse.steps.isNotEmpty()){
                val xy = Entry(chartTimeFloat, telemetryResponse.steps.toDouble())
                completeValue.add(xy)
            }

            setState{
                it.copy(
                    stepDataset = it.stepDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValue,
                            title = "Steps",
                        ),
                        isEmpty = false
                    )
                )
            }


        }
    }

    /**
     * Uses the same elapsed-time x value and writes into lightDataset under the Light title.
     */
    fun lightListUpdateChart(telemetryResponse: TelemetryData) {
        viewModelScope.launch {
            val completeValue = ArrayList<Entry>()
            completeValue.addAll(uiState.value.lightDataset.datasetList.valueOne)


            val chartTimeFloat = formatTime(
                timeInMillis = Math.abs(uiState.value.remainTime - Prefs.getLong("ConnectTime", 300000))
            )

            if (telemetryResponse.steps.isNotEmpty()){
                val xy = Entry(chartTimeFloat, telemetryResponse.steps.toDouble())
                completeValue.add(xy)
            }

            setState{
                it.copy(
                    lightDataset = it.lightDataset.copy(
                        datasetList = ChartDataset(
                            valueOne = completeValue,
                            title = "Light",
                        ),
                        isEmpty = false
                    )
                )
            }

        }
    }


    /**
     * Removes the earlier callback before creating a new client, so repeated sessions do not stack
     * callbacks. A batch with several locations leaves the last one in the three fields. Updates
     * are delivered on the main looper.
     */
    fun currentLocationUpdate(activity: Activity) {
        viewModelScope.launch {
            locationCallback?.let { cb -> fusedLocationClient?.let { stopLocationUpdates(it, cb) } }
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {

                    locationResult.let {
                        for (location in it.locations) {
                            longitudeValue =  location.longitude
                            latitudeValue =  location.latitude
                            altitudeValue = location.altitude.toInt()
                        }
                    }
                }

            }
            startLocationUpdates(fusedLocationClient!!, locationCallback!!)
        }
    }

    /**
     * Asks for high-accuracy fixes about every 5000 ms, never faster than every 2000 ms, and
     * allows up to 5000 ms of batching. Needs location permission, which the callers check first.
     */
    fun startLocationUpdates(
        fusedLocationClient: FusedLocationProviderClient,
        locationCallback: LocationCallback
    ) {
        // Create a location request
        val locationRequest  = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY,5000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(2000)
            .setMaxUpdateDelayMillis(5000).build()

        // Request location updates
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Removal is asynchronous. Failures from the task or from the call itself are only logged.
     */
    fun stopLocationUpdates(
        fusedLocationClient: FusedLocationProviderClient,
        locationCallback: LocationCallback
    ) {
        try {
            val task: Task<Void> = fusedLocationClient.removeLocationUpdates(locationCallback)
            task.addOnSuccessListener {
                // Location updates stopped successfully
            }.addOnFailureListener { exception ->
                Log.e("LocationUpdates", "Failed to stop location updates", exception)
            }
        } catch (e: Exception) {
            Log.e("LocationUpdates", "An error occurred while stopping location updates", e)
        }
    }


    /**
     * Publishes one telemetry message with QoS 1 to /devices/{deviceId}/telemetry. Without network
     * the token is cleared and the session ends in OnError. With network but no token or no
     * client, the call does nothing.
     */
    fun sendingData(
        message: String,
        deviceId: String?,
        totalCount: Int,
        telemetryResponse: TelemetryData
    ) {
        val deviceIdInner = deviceId?.replace("{", "")?.replace("}", "");
        val topic = "/devices/$deviceId/telemetry"

        Log.e("SENDING MESSAGE", message)

        if (isNetworkAvailable(ZohoSimulator.getInstance())) {
            if (iMqttToken != null) {
                if (iMqttToken?.client != null) {
                    try {
                        if (iMqttToken?.client!!.isConnected) {
                            val mqttMessage = MqttMessage()
                            mqttMessage.payload = message.toByteArray()
                            viewModelScope.launch(Dispatchers.IO) {

                                // Sending runs on the IO dispatcher. A success sets isMQTTConnect
                                // and logs an analytics event.
                                iMqttToken?.client?.publish(
                                    topic, mqttMessage.payload, 1, false,
                                    ZohoSimulator.getInstance(),
                                object: IMqttActionListener {
                                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                                        val properties = JSONObject();
                                        properties.put("MESSAGE", message)
                                        properties.put("DEVICE_ID", deviceId);
                                        properties.put("ERROE_MESSAGE", "NULL");
                                        properties.put("DEVICE_COMMAND_STATUS", "TRUE");
                                        AppticsEvents.addEvent("MQTT_PUBLISH_STATUS", "MOBILE_MQTT_DEVICE", properties);
                                        Log.e("SUCCESS", asyncActionToken.toString())
                                        Log.e("Exception", asyncActionToken?.exception.toString())

                                        isMQTTConnect = true;

                                    }
                                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                        Log.e("FAILURE", asyncActionToken.toString())
                                        Log.e("Exception", asyncActionToken?.exception.toString())
                                        Log.e("Message", (asyncActionToken as? IMqttDeliveryToken)?.message.toString())
                                        Log.e("EXCEPTION", exception.toString())
                                        val properties = JSONObject();
                                        properties.put("DEVICE_ID", deviceId);
                                        properties.put("ERROE_MESSAGE", exception.toString());
                                        properties.put("DEVICE_COMMAND_STATUS", "FALSE");
                                        AppticsEvents.addEvent("MQTT_PUBLISH_STATUS", "MOBILE_MQTT_DEVICE", properties);

                                        // Same forbidden check as the acknowledgement path. Here
                                        // the timers are finished before the state is set.
                                        if (exception.toString().contains("FORBIDDEN") || exception.toString().contains("forbidden")){
                                            isConnectionCheck();
                                            setTimer.onFinish();
                                            remainTimerCounter.onFinish();
                                              setState{
                                                  it.copy(
                                                      fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect,
                                                      remainTime = Prefs.getLong("ConnectTime", 300000),
                                                      deviceState =  DashBoardContract.DeviceConnectState.OnError,
                                                      timeContinue = true
                                                  )
                                              }
                                        }
                                    }
                                })
                            }


                        } else {
                            Log.d(
                                this@MainMviViewModel.javaClass.name,
                                "Impossible to publish, no server connected"
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            iMqttToken = null;
            setTimer.onFinish()
            remainTimerCounter.onFinish()
            setState{
                it.copy(
                    fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.OnConnect,
                    remainTime = Prefs.getLong("ConnectTime", 300000),
                    deviceState =  DashBoardContract.DeviceConnectState.OnError,
                    timeContinue = true
                )
            }

        }


    }


    /**
     * Closes a session. For a start at 10:00:00 and an end at 10:05:00 the gap is 300000 ms, which
     * formatTimeOne turns into the duration text. The row takes today's date and the current
     * totalMessageCount, and the history list is reloaded afterwards.
     */
    fun putConnectionHistory() {

        endTime = Calendar.getInstance().time;
        endTimeMilliSecond = System.currentTimeMillis()
        val timebetweenFormat = formatTimeOne(timeInMillis = Math.abs(endTimeMilliSecond - startTimeMilliSecond));

        setState{
            it.copy(
                fabButtonHide = false, deviceConnectStatus = DashBoardContract.DeviceConnectStatus.Idle,
                timeContinue = false, deviceState =  DashBoardContract.DeviceConnectState.OnError,
                connectTime = Prefs.getLong("ConnectTime", 300000),
            )
        }

        var connectHistory = History(
            start_Time = getTimeIn12Hours(startTime.toString()),end_Time = getTimeIn12Hours(endTime.toString()),
            time_Duration = timebetweenFormat,
            message_Count = uiState.value.totalMessageCount.toString(), date =   getFormatDate(Calendar.getInstance().time.toString()), id = 0
        )
        MqttRepository.insertData(ZohoSimulator.getInstance(), connectHistory)
        getConnectionHistory()
    }

    /**
     * Replaces the whole map with a single entry for the requested date. A null result leaves the
     * state unchanged.
     */
    fun getMessageCountInDb(date: String) {
        viewModelScope.launch {
            Log.e("getMessageCountInDb", "getMessageCountInDb $date")
            var messageCount = MqttRepository.getMessageCount(ZohoSimulator.getInstance(), date)
            Log.e("getMessageCountInDb", "getMessageCountInDb $messageCount")
            if (messageCount != null) {
                setState{ it.copy(connectHistoryMessageCount = mapOf(date to messageCount)) }
            }
        }
    }

    /**
     * getPerDayMessageCount launches its own coroutine, so its insert is not ordered after this
     * read by the code itself. The 2000 ms delay is what separates them. Rows are reversed and
     * grouped by date. An empty result still posts Success, with an empty map.
     */
    private fun getConnectionHistory() {
        viewModelScope.launch {
            getPerDayMessageCount()
            delay(2000)
            val connect = MqttRepository.getGroupHistory(ZohoSimulator.getInstance()).reversed()
            val groupedDataMap = connect.groupBy { it.date }
            if (connect.isEmpty()) {
                setState{ it.copy(connectionHistory = DashBoardContract.ConnectionHostory.Success(groupedDataMap)) }
            } else {
                setState{ it.copy(connectionHistory = DashBoardContract.ConnectionHostory.Success(groupedDataMap
                )) }

            }
        }
    }

    /**
     * Copies each date and count from the in-memory map into PerDayMessage rows, with the count as
     * a string, and inserts them in one call.
     */
    private fun getPerDayMessageCount() {
        val messageData = ArrayList<Any>()
        viewModelScope.launch {
            ZohoSimulator.getDateHashMap().forEach {
                messageData.add(
                    PerDayMessage(
                        date = it.key,
                        message_count = it.value.toString()
                    )
                )
            }
            MqttRepository.inserMessageCount(
                ZohoSimulator.getInstance(),
                (messageData as List<PerDayMessage>?)!!
            )
        }
    }

    /**
     * Runs the same copy and insert for the GetTotalMessageCount event.
     */
    private fun getPerDayMessageCountUpdate() {
        val messageData = ArrayList<Any>()
        viewModelScope.launch {
            ZohoSimulator.getDateHashMap().forEach {
                messageData.add(
                    PerDayMessage(
                        date = it.key,
                        message_count = it.value.toString()
                    )
                )
            }
            MqttRepository.inserMessageCount(
                ZohoSimulator.getInstance(),
                (messageData as List<PerDayMessage>?)!!
            )
        }
    }

    /**
     * No network sets an error at once. With no signed-in user nothing changes. A successful
     * logout clears preferences but keeps the two permission counters, and both branches then set
     * the same Success state.
     */
    private fun callLogout() {
        if (isNetworkAvailable(ZohoSimulator.applicationContext())) {
            val user: UserData? = ZohoSimulator.getSdk().currentUser
            if (user != null) {
                ZohoSimulator.getSdk().logoutAndRemove(false, user,
                    object : IAMOAuth2SDK.OnLogoutListener {
                        override fun onLogoutSuccess() {
                            val location = Prefs.getInt("LocationPermission", 0)
                            val step = Prefs.getInt("StepPermission", 0)
                            Prefs.clear()
                            Prefs.putInt("LocationPermission", location)
                            Prefs.putInt("StepPermission", step)

                            if (uiState.value.deviceState !=  DashBoardContract.DeviceConnectState.configState) {
                                setState{ it.copy(deviceLogoutState = DashBoardContract.DeviceLogOutObject.Success,
                                    fabButtonHide = false, dialogVisible = true) }
                            }else{
                                setState{ it.copy(fabButtonHide = false, dialogVisible = true,
                                    deviceLogoutState = DashBoardContract.DeviceLogOutObject.Success) }
                            }

                        }

                        override fun onLogoutFailed() {
                            setState{ it.copy(deviceLogoutState = DashBoardContract.DeviceLogOutObject.Error("LogOut Failed"),
                                dialogVisible = false, fabButtonHide = false, timeContinue = false) }
                        }
                    })
            }
        } else {
            setState{ it.copy(deviceLogoutState = DashBoardContract.DeviceLogOutObject.Error("No Internet"),
                dialogVisible = false, fabButtonHide = false, timeContinue = false) }
        }

    }

    /**
     * Needs non-empty hosturl and mqtt_device_id preferences. If either is empty, nothing is
     * posted and the credential state stays as it was. On success the id, host and port are saved.
     * ConnectDetailsData is dispatched before OnSuccess, so deviceData is in place when the UI
     * sees success.
     */
    fun getDeviceCredential() {
        if (isNetworkAvailable(ZohoSimulator.applicationContext())) {
           val iamZuid =  Prefs.getString("hosturl", "")
               if (iamZuid.isNotEmpty()){
                   val iamToken =  Prefs.getString("mqtt_device_id", "")
                   if (iamToken.isNotEmpty()){
                       viewModelScope.launch {
                           val response = apiRepo.getConnectDetails(Prefs.getString("hosturl",""), Prefs.getString("mqtt_device_id",""))
                           if (response.isSuccess){
                               Prefs.putString("mqtt_device_id",response.successBody!!.data.device_id)
                               Prefs.putString("mqtt_host",response.successBody!!.data.server_url)
                               Prefs.putString("mqtt_port",response.successBody!!.data.port)
                               val d = response.successBody!!.data
                               handleEvent(DashBoardContract.Event.ConnectDetailsData(RegistrationDeviceDetails(d.device_id, d.device_token, d.mqtt_verstion, d.port, d.server_url, d.user_name)))
                               setState{
                                   it.copy(deviceCredentialState = DashBoardContract.DeviceCredentialState.OnSuccess(response)
                                       ,
                                       dialogVisible = false)
                               }
                           }else{
                               setState{
                                   it.copy(deviceCredentialState = DashBoardContract.DeviceCredentialState.OnError(response)
                                       ,
                                       dialogVisible = false)
                               }
                           }

                       }
                   }
               }

        }else{
            setState{
                it.copy(deviceCredentialState = DashBoardContract.DeviceCredentialState.OnNoNetwork)
            }
        }

    }

    fun stopRingMobile(){
    }

    /**
     * Unregisters the shared listener from every sensor and stops location updates before the base
     * class clears the scope.
     */
    override fun onCleared() {
        sensorManagerData.unregisterListener(sensorListener)
        locationCallback?.let { cb -> fusedLocationClient?.let { stopLocationUpdates(it, cb) } }
        super.onCleared()
    }

}
