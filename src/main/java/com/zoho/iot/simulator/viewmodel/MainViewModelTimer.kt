/*
 * A countdown timer that, on each tick, builds one telemetry sample from the view model's sensor
 * readings and saved preferences, compares it with the last entry of telemetryDataList, and feeds
 * it to the charts and the list. It then puts the fields that are enabled and permitted into a
 * map, serializes the map to JSON and passes it to sendingData. All state is shared through the
 * view model: the counter, the current sample, the list, the MQTT token and several flows. Order
 * matters: every comparison reads the list's last element before the new item is appended. When
 * the timer finishes, it closes the MQTT client, may record connection history, and resets the
 * timer flows.
 */
package com.zoho.iot.simulator.viewmodel

import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.CountDownTimer
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.utils.getFormatDate
import java.util.Calendar
import kotlinx.coroutines.flow.update

class MainViewModelTimer(millisInFuture: Long,
                         countDownInterval: Long,
                         private val viewModel: MainViewModel) : CountDownTimer(millisInFuture, countDownInterval) {


    override fun onTick(p0: Long) {
        // The counter goes up before it is used, so the first tick reports message count 1.
        viewModel.testCount++
       var item=viewModel.telemetryData.value
        item.messageCount=viewModel.testCount
        Log.e("MESSAGE COUNT",item.messageCount.toString())
        Log.e("MESSAGE COUNT1",viewModel.testCount.toString())
        // Every Prefs lookup defaults to true, so a setting that was never saved counts as
        // enabled.
        if (Prefs.getBoolean("isGeoLocation",true)){
            item.latitudeValue=viewModel.latitudeValue.toString()
            item.longitudeValue= viewModel.longitudeValue.toString()

        }else{
            // An empty string marks a disabled field; the length > 0 checks further down then
            // leave it out of the sent JSON.
            item.latitudeValue=""
            item.longitudeValue=""

        }
        if (Prefs.getBoolean("isAltitude",true)){
            item.elevation=viewModel.altitudeValue.toString()
        }else{
            item.elevation=""

        }
        item.messageTime=Calendar.getInstance().time
        // The battery charge percentage is stored in the temperature field and sent under the
        // "battery" key.
        if (Prefs.getBoolean("isBatteryLevel",true)) {
            item.temperature =
                    viewModel. batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                            .toString()
        }else{
            item.temperature=""
        }
        if (Prefs.getBoolean("isBrightness",true)){
            // screenBrightness is 0..1 when the window overrides it, or -1 when it does not, so
            // this yields 0..100, or an empty value when there is no override. Throws if mainActivity is null.
            var currentBrightness = (viewModel. mainActivity!!.window.attributes.screenBrightness*100).toInt()
            // For example, a brightness of 0.42 gives 42 and is stored as "42", while -1 gives
            // -100 and is stored as an empty string.
            item.light_level = if (currentBrightness < 0) "" else ""+currentBrightness
        }else{
            item.light_level=""
        }
        viewModel._showTelemetryData.update { item }
        // With an empty list there is no earlier sample, so the first tick skips every difference
        // and icon.
        if (viewModel. telemetryDataList.size!=0){

            if (item.pressure.length>0) {

                if (viewModel. telemetryDataList[viewModel.
                        telemetryDataList.size - 1].pressure.length>0&&item.pressure.length>0) {
                    // This is the raw difference cut to six characters, so 1013.5 against 1012.0
                    // gives "1.5".
                    var difpercentage=(item.pressure.toDouble()-viewModel. telemetryDataList[viewModel.
                            telemetryDataList.size - 1].pressure.toDouble()).toString().take(6)
                    item.pressurePercentage=difpercentage
                }

                // A last pressure that does not parse counts as negative infinity, which always
                // sets the up icon.
                if ((viewModel. telemetryDataList[viewModel.
                                telemetryDataList.size - 1].pressure.toDoubleOrNull() ?: Double.NEGATIVE_INFINITY) <= item.pressure.toDouble()){
                    item.pressureIcon=true
                }else {
                    item.pressureIcon=false

                }
            }
            if (item.elevation.length>0){
                    // An integer difference against the last sample; for example, 120 against 95
                    // gives 25, and take(3) keeps at most three characters, so -1234 becomes
                    // "-12".
                    var difalty=item.elevation.toInt()-viewModel. telemetryDataList[viewModel.
                    telemetryDataList.size - 1].elevation.toInt()
                var percentage1=difalty/100
                var difandper=difalty.toString().take(3)
                item.altitudePercentage=difandper

                if (viewModel. telemetryDataList[viewModel.
                                telemetryDataList.size - 1].elevation.toInt() <= item.elevation.toInt()){
                    item.altitudeIcon=true
                } else {
                    item.altitudeIcon=false
                }
            }
            // Clearing pir here keeps it out of the JSON when the pir setting is off.
            if(item.pir.length > 0) {
                if (!Prefs.getBoolean("isPir",true)) {
                    item.pir = ""
                }
            }
            if (item.steps.length>0){
                if (Prefs.getBoolean("isSteps",true)&&item.steps.length>0){

                    var difstep=item.steps.toInt()-viewModel. telemetryDataList[viewModel.
                            telemetryDataList.size - 1].steps.toInt()

                        var difper=difstep
                        var step=difper.toString().take(3)
                        item.stepsPercentage=step
                        if (viewModel. telemetryDataList[viewModel.
                                        telemetryDataList.size - 1].steps.toInt() <= item.steps.toInt()){
                            item.stepsIcon=true
                        }else {
                            item.stepsIcon=false
                        }

                }else{
                    // Blanking steps when the setting is off means the step_count block below is
                    // skipped.
                    item.steps=""
                }
            }
        }
        viewModel._messageCount.update { (viewModel.testCount).toInt() }
        viewModel. altitudeListUpdateChart(item)
        viewModel. BatteryListUpdateChart(item)
        viewModel. gyroListUpdateChart(item)
        viewModel. aceleroUpdateChart(item)
        viewModel. pressureUpdateChart(item)
        viewModel. stepListUpdateChart(item)
        viewModel. lightListUpdateChart(item)
        // The item is appended only after the comparisons, so it becomes the baseline for the next
        // tick.
        viewModel. telemetryDataList.add(item)
        val telemetryData= HashMap<String,String>()
        // a field is only sent when every permission it needs is granted
        if (item.latitudeValue.length>0&&item.longitudeValue.length>0){
            run breaks@{
                getLocationPermission().forEach { permissions ->
                    if (ContextCompat.checkSelfPermission(

                                ZohoSimulator.applicationContext(),
                                permissions
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // return@breaks leaves the whole labelled run block, so the put below is
                        // skipped when a single location permission is denied.
                        return@breaks
                    }

                }
                if (Prefs.getBoolean("isGeoLocation",true)){
                    // Coordinates that are exactly "0.0" are not sent.
                    if (item.latitudeValue!="0.0"&&item.longitudeValue!="0.0") {
                        telemetryData["geolocation"] = "${item.latitudeValue},${item.longitudeValue}"

                    }
                }
            }
        }
        // Elevation is gated by the same location permissions as geolocation.
        if (item. elevation.length>0){
            run breaks@{

                getLocationPermission().forEach { permissions ->
                    if (ContextCompat.checkSelfPermission(

                                    ZohoSimulator.applicationContext(),
                                    permissions
                            ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@breaks
                    }

                }


                if (Prefs.getBoolean("isAltitude",true)) {

                    telemetryData["elevation"] = "${item.elevation}"
                }
            }

        }
        if (item.steps.length>0){
            run breaks@{

                // Steps use their own permission list from getStepPermission.
                getStepPermission().forEach { permissions ->
                    if (ContextCompat.checkSelfPermission(

                                    ZohoSimulator.applicationContext(),
                                    permissions
                            ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@breaks
                    }

                }
                if (Prefs.getBoolean("isSteps",true)) {

                    telemetryData["step_count"] = "${item.steps}"
                }
            }

        }
        if (item.light_level.length>0 &&Prefs.getBoolean("isBrightness",true) ){

            telemetryData["brightness"] = "${item.light_level}"
        }
        if (item.pressure.length>0&&Prefs.getBoolean("isPressure",true)){
            telemetryData["pressure"]="${item.pressure}"
        }
        if (item.temperature.length>0&&Prefs.getBoolean("isBatteryLevel",true)){
            telemetryData["battery"]="${item.temperature}"
        }
        if (item.pir.length>0&&Prefs.getBoolean("isPir",true)){
            telemetryData["pir"]="${item.pir}"
        }
        // Accelerometer and gyroscope values are sent whenever they are non-empty; no preference
        // or permission is checked for them.
        if (item.accelerometer_x.length>0){
            telemetryData["accelerometer_x"]="${item.accelerometer_x}"
        }
        if (item.accelerometer_y.length>0){
            telemetryData["accelerometer_y"]="${item.accelerometer_y}"
        }
        if (item.accelerometer_z.length>0){
            telemetryData["accelerometer_z"]="${item.accelerometer_z}"
        }
        if (item.gyro_x.length>0){
            telemetryData["gyroscope_x"]="${item.gyro_x}"
        }
        if (item.gyro_y.length>0){
            telemetryData["gyroscope_y"]="${item.gyro_y}"
        }
        if (item.gyro_z.length>0){
            telemetryData["gyroscope_z"]="${item.gyro_z}"
        }
        Log.e("SENDING MESSAGE TIMER",telemetryData.toString())
        // The HashMap becomes a flat JSON object of string values, for example {"battery":"87"},
        // and HashMap gives no fixed key order.
        val json = Gson().toJson(telemetryData)
        // The count passed here is the one incremented at the start of this tick.
        viewModel . sendingData(json, viewModel.deviceId, viewModel.testCount, item)
    }

    override fun onFinish() {
        Log.e("finish","finish")
        // Once the countdown ends, isDeviceMannual is set to true.
        viewModel.isDeviceMannual=true
        try {
            // The client is disconnected and closed only when a token and client exist and the
            // client reports it is connected; exceptions from those calls are caught and ignored.
            if (viewModel. iMqttToken!=null&&viewModel.iMqttToken?.client != null)
            {
                try {

                    if (viewModel. iMqttToken!!. client.isConnected) {


                        viewModel. iMqttToken!! . client.disconnect()
                        viewModel. iMqttToken!!. client.close()

                    }
                }catch (ex:Exception){
                }

            }


        }catch (ex:Exception){
            Log.e("except",ex.message.toString())
        }


        // This runs only when the stop-telemetry flag is set: it clears the flag, stores the
        // formatted current date mapped to the message count in ZohoSimulator.dateHashMap, and
        // then calls putConnectionHistory.
        if (viewModel. _isstopTelemetry.value){
            viewModel. _isstopTelemetry.update { false }
            var simpledateformat= ZohoSimulator.dateHashMap
            var simpltime= Calendar.getInstance().time.toString()
            var datetime = getFormatDate(simpltime)
            simpledateformat.put(datetime,viewModel.messageCount.value)
            viewModel.putConnectionHistory()
        }
        viewModel._isTimerRuning.update { false }
        // Both helper timers are cancelled and the remaining time is reset to 0, so nothing keeps
        // counting after this timer ends.
        viewModel. setTimer.cancel()
        viewModel. remainTimerCounter.cancel()
        viewModel. _remainTimer.update { 0 }
        // The current _isTimer value is copied with its first constructor parameter set to true.
        viewModel.  _isTimer.update {
            it.copy(true)
        }

    }

}
