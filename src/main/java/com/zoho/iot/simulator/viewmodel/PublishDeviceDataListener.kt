/*
 * Paho MQTT action listener for a publish call that reports the outcome to Apptics analytics. Both
 * callbacks send an MQTT_PUBLISH_EVENT in the MOBILE_MQTT_DEVICE group with a TRUE or FALSE
 * status, the device id and the view model's message string. A failure also adds the error text
 * and writes a debug log line.
 */
package com.zoho.iot.simulator.viewmodel

import android.util.Log

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.iot.simulator.ZohoSimulator

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.json.JSONObject

class PublishDeviceDataListener(private val viewModel: MainMviViewModel, private val deviceId:String) : IMqttActionListener {
    override fun onSuccess(iMqttToken: IMqttToken?) {

        val logMessage = ("Publish message: ${viewModel.messageString} to topic: ${ZohoSimulator.MQTT_TEST_TOPIC}")
        val jsonObject =  JSONObject().apply {
            put("DEVICE_PUBLISH_STATUS","TRUE")
            put("DEVICE_ID",deviceId)
            // The message is read when the callback runs, so it is whatever messageString holds at
            // that moment.
            put("MESSAGE",viewModel.messageString)
        }
        AppticsEvents.addEvent("MQTT_PUBLISH_EVENT","MOBILE_MQTT_DEVICE",jsonObject)

    }

    override fun onFailure(iMqttToken: IMqttToken?, e: Throwable?) {
        val jsonObject =  JSONObject().apply {
            put("DEVICE_PUBLISH_STATUS","FALSE")
            put("DEVICE_ID",deviceId)
            put("MESSAGE",viewModel.messageString)
            // A null Throwable is recorded as the text "null", because toString on a null
            // reference returns that.
            put("ERROR_MESSAGE",e.toString())
        }
        AppticsEvents.addEvent("MQTT_PUBLISH_EVENT","MOBILE_MQTT_DEVICE",jsonObject)
        Log.d(javaClass.name, "Failed to publish message to topic")
    }
}
