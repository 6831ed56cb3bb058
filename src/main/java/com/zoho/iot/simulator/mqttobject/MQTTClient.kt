package com.zoho.iot.simulator.mqttobject

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * One MQTT connection of the simulated device: a Paho async client kept in memory (no Android
 * service). Publish and subscribe go through the client of the token handed to the connect
 * listener, which is this mqttClient. Paho calls back on its own threads; every callback is handed on to the
 * main thread, where the app's handlers (toasts, window brightness, ringtone, torch) must run.
 */
class MQTTClient(context: Context, serverURI: String, clientID: String) {

    /**
     * Some callers end a session with close() then disconnect() on the live client: close() of a
     * connected client is refused quietly (as the Android service client does), so the disconnect
     * that follows still runs.
     */
    val mqttClient: MqttAsyncClient = object : MqttAsyncClient(serverURI, clientID, MemoryPersistence()) {
        override fun close() {
            if (!isConnected) super.close()
        }

        override fun publish(topic: String?, message: MqttMessage?, userContext: Any?, callback: IMqttActionListener?) =
            super.publish(topic, message, userContext, callback?.let { onMain(it) })

        override fun subscribe(topicFilters: Array<String>?, qos: IntArray?, userContext: Any?, callback: IMqttActionListener?) =
            super.subscribe(topicFilters, qos, userContext, callback?.let { onMain(it) })
    }

    private val main = Handler(Looper.getMainLooper())

    private fun onMain(listener: IMqttActionListener) = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            main.post { listener.onSuccess(asyncActionToken) }
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            main.post { listener.onFailure(asyncActionToken, exception) }
        }
    }

    fun connect(
        username: String,
        password: String,
        cbConnect: IMqttActionListener,
        cbClient: MqttCallback
    ) {
        mqttClient.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                main.post { cbClient.connectionLost(cause) }
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                main.post { cbClient.messageArrived(topic, message) }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                main.post { cbClient.deliveryComplete(token) }
            }
        })
        val options = MqttConnectOptions()
        options.userName = username
        options.password = password.toCharArray()
        try {
            mqttClient.connect(options, null, onMain(cbConnect))
        } catch (e: MqttException) {
            // Refused before any network work (e.g. already connecting): reported like a failed connect.
            cbConnect.onFailure(null, e)
        }
    }

    fun isConnected(): Boolean {
        return mqttClient.isConnected
    }
}
