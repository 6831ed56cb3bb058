/*
 * MQTT publish callback that reports each send outcome both to analytics and to the view model's
 * state. On success it records an event with the device id and the view model's current message
 * text, logs the message, then applies SendingDataSuccessState. On failure it cancels both view
 * model timers, applies SendingDataFailureState, shows the exception text as a toast, and records
 * the error message and cause under the same event name with STATUS set to FALSE.
 */
package com.zoho.iot.simulator.viewmodel

import android.util.Log
import android.widget.Toast

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.iot.simulator.ZohoSimulator

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.json.JSONObject

class SendingDataListener(private val message: String,private val viewModel:MainMviViewModel,private val deviceId:String) :
    IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        val props = JSONObject()
        props.put("STATUS", "TRUE")
        props.put("DEVICE_ID", deviceId)
        // MESSAGE is taken from the view model's messageString, not from the message passed to
        // this listener, which is only written to the log.
        props.put("MESSAGE",viewModel.messageString)
        AppticsEvents.addEvent("MQTT_MESSANGE_SENT", "MOBILE_MQTT_DEVICE", props)
        Log.d(javaClass.name, "Publish message: $message to topic: ${ZohoSimulator.MQTT_TEST_TOPIC}")
        viewModel.setState(SendingDataSuccessState)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        viewModel.setTimer.cancel()
        viewModel.remainTimerCounter.cancel()
        viewModel.setState(SendingDataFailureState)
        Toast.makeText(
            ZohoSimulator.getInstance(),
            exception?.message,
            Toast.LENGTH_SHORT
        ).show()
        val props = JSONObject()
        props.put("STATUS", "FALSE")
        props.put("DEVICE_ID", deviceId)
        props.put("ERROR_MESSAGE", exception?.message)
        props.put("ERROR_CAUSE", exception?.cause)
        AppticsEvents.addEvent("MQTT_MESSANGE_SENT", "MOBILE_MQTT_DEVICE", props)
        Log.d(javaClass.name, "Failed to publish message to topic")
    }
}
