package com.zoho.iot.simulator.mqttobject

import android.content.Context
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * One MQTT connection of the simulated device: a Paho async client kept in memory (no Android
 * service). Publish and subscribe go through the client of the token handed to the connect
 * listener, which is this mqttClient.
 */
class MQTTClient(context: Context, serverURI: String, clientID: String) {

    /**
     * Its callers end a session with close() then disconnect() on the live client: close() of a
     * connected client is refused quietly (as the Android service client does), so the disconnect
     * that follows still runs.
     */
    val mqttClient: MqttAsyncClient = object : MqttAsyncClient(serverURI, clientID, MemoryPersistence()) {
        override fun close() {
            if (!isConnected) super.close()
        }
    }

    fun connect(
        username: String,
        password: String,
        cbConnect: IMqttActionListener,
        cbClient: MqttCallback
    ) {
        mqttClient.setCallback(cbClient)
        val options = MqttConnectOptions()
        options.userName = username
        options.password = password.toCharArray()
        try {
            mqttClient.connect(options, null, cbConnect)
        } catch (e: MqttException) {
            // Refused before any network work (e.g. already connecting): reported like a failed connect.
            cbConnect.onFailure(null, e)
        }
    }

    fun isConnected(): Boolean {
        return mqttClient.isConnected
    }
}
