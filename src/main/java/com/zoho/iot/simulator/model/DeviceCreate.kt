/*
 * Holds a nested, fully mutable record of created devices: a list of devices, each with creator
 * and modifier info, a status and registration details that in turn carry fields, names of fields
 * to mask and a popup with actions and warnings. Every property has a default (empty string, empty
 * list, false or 0), so each class can be built with no arguments and an unset level stays
 * non-null instead of null. As data classes, they get equality, copy and toString from their
 * constructor properties.
 */
package com.zoho.iot.simulator.model

data class DeviceCreate(
    var devices: List<Device> = emptyList()
) {
    data class Device(
        var `$connectivity_type`: String = "",
        var `$type`: String = "",
        var Created_By: CreatedBy = CreatedBy(),
        var Created_Time: String = "",
        var Modified_By: ModifiedBy = ModifiedBy(),
        var Modified_Time: String = "",
        var code: String = "",
        var id: String = "",
        var message: String = "",
        var name: String = "",
        var registration_details: RegistrationDetails = RegistrationDetails(),
        var status: String = ""
    ) {
        /**
         * CreatedBy and ModifiedBy have identical properties but are distinct types, so one cannot
         * be passed where the other is expected.
         */
        data class CreatedBy(
            var id: String = "",
            var image: String = "",
            var name: String = ""
        )

        data class ModifiedBy(
            var id: String = "",
            var image: String = "",
            var name: String = ""
        )

        /**
         * The port is held as a String, not a number, so this class does no parsing or range check
         * on it.
         */
        data class RegistrationDetails(
            var device_id: String = "",
            var device_token: String = "",
            var fields: List<Field> = emptyList(),
            var fields_to_be_masked: List<String> = emptyList(),
            var mqtt_verstion: String = "",
            var popup_info: PopupInfo = PopupInfo(),
            var port: String = "",
            var server_url: String = "",
            var user_name: String = ""
        ) {
            data class Field(
                var api_name: String = "",
                var enable_copy: Boolean = false,
                var field_label: String = "",
                var icon: String = ""
            )

            data class PopupInfo(
                var actions: List<Action> = emptyList(),
                var title: String = "",
                var warnings: Warnings = Warnings()
            ) {
                data class Action(
                    var action_info: ActionInfo = ActionInfo(),
                    var label: String = "",
                    var target: Int = 0,
                    var view_type: String = ""
                ) {
                    data class ActionInfo(
                        var type: String = ""
                    )
                }

                data class Warnings(
                    var alert: Alert = Alert(),
                    var primary: Primary = Primary()
                ) {
                    data class Alert(
                        var message: String = "",
                        var type: String = ""
                    )

                    data class Primary(
                        var default: String = "",
                        var is_alert: Boolean = false
                    )
                }
            }
        }
    }
}
