/*
 * Mutable registration fields; every value, port included, is a string defaulting to empty.
 */
package com.zoho.iot.simulator.model

data class RegistrationDeviceDetails(
    var device_id: String = "",
    var device_token: String = "",
    var mqtt_verstion: String = "",
    var port: String = "",
    var server_url: String = "",
    var user_name: String = "",
)
