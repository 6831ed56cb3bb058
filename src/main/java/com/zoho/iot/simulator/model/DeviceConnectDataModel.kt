/*
 * Holds a nested, mutable value tree for a device connection, with credentials, server address and
 * port, help text, MQTT publish and subscribe topic lists, field descriptors and lists of field
 * names. Every property has a default, so each class can be built with no arguments and filled in
 * afterwards.
 */
package com.zoho.iot.simulator.model

data class DeviceConnectDataModel(
    var data: Data = Data(),
    var fields: List<Field> = emptyList(),
    var fields_to_be_masked: List<String> = emptyList(),
    var non_downloadable_fields: List<Any> = emptyList()
) {
    /**
     * The port is kept as a String, so any numeric use needs parsing first.
     */
    data class Data(
        var authentication_security: String = "",
        var device_id: String = "",
        var device_token: String = "",
        var help_guides: HelpGuides = HelpGuides(),
        var mqtt_topics: MqttTopics = MqttTopics(),
        var mqtt_verstion: String = "",
        var port: String = "",
        var server_url: String = "",
        var user_name: String = ""
    ) {
        data class HelpGuides(
            var data_format: String = "",
            var mqtt_topic: String = ""
        )

        /**
         * Publish and subscribe entries are separate classes with identical properties, so one
         * cannot be passed where the other is expected.
         */
        data class MqttTopics(
            var publish_topic: List<PublishTopic> = emptyList(),
            var subscribe_topic: List<SubscribeTopic> = emptyList()
        ) {
            data class PublishTopic(
                var description: String = "",
                var topic_name: String = ""
            )

            data class SubscribeTopic(
                var description: String = "",
                var topic_name: String = ""
            )
        }
    }

    data class Field(
        var api_name: String = "",
        var enable_copy: Boolean = false,
        var field_label: String = "",
        var icon: String = ""
    )
}
