/*
 * Mutable connection settings, all kept as strings defaulting to empty, port included.
 */
package com.zoho.iot.simulator.model

data class MqttDetails(
    var device_token: String = "",
    var device_id: String = "",
    var user_name: String = "",
    var server_url: String = "",
    var port: String = "",
)
