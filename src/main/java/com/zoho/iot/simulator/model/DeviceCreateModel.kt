/*
 * Holds a nested tree of data classes that describes a list of devices, each with creator and
 * modifier info, status fields, and registration details that carry fields, names to mask and
 * popup info with actions and warnings. Every property is a nullable var with no default, so each
 * constructor call must pass every argument, and any level of the tree may be absent.
 */
package com.zoho.iot.simulator.model

/**
 * devices can be null as well as empty, so callers must handle both cases.
 */
data class DeviceCreateModel(
    var devices: List<Device>?
) {
    /**
     * Backticks let the first two property names start with a dollar sign, which a plain Kotlin
     * identifier cannot.
     */
    data class Device(
        var `$connectivity_type`: String?,
        var `$type`: String?,
        var Created_By: CreatedBy?,
        var Created_Time: String?,
        var Modified_By: ModifiedBy?,
        var Modified_Time: String?,
        var code: String?,
        var id: String?,
        var message: String?,
        var name: String?,
        var registration_details: RegistrationDetails?,
        var status: String?
    ) {
        data class CreatedBy(
            var id: String?,
            var image: String?,
            var name: String?
        )

        data class ModifiedBy(
            var id: String?,
            var image: String?,
            var name: String?
        )

        /**
         * device_id is a Long, while the id on Device is a String.
         */
        data class RegistrationDetails(
            var authentication_security: String?,
            var device_id: Long?,
            var device_token: String?,
            var end_point: String?,
            var fields: List<Field>?,
            var fields_to_be_masked: List<String>?,
            var popup_info: PopupInfo?,
            var user_name: String?
        ) {
            data class Field(
                var api_name: String?,
                var enable_copy: Boolean?,
                var field_label: String?,
                var icon: String?
            )

            data class PopupInfo(
                var actions: List<Action>?,
                var title: String?,
                var warnings: Warnings?
            ) {
                /**
                 * target is a nullable Int, and nothing here limits its range.
                 */
                data class Action(
                    var action_info: ActionInfo?,
                    var label: String?,
                    var target: Int?,
                    var view_type: String?
                ) {
                    data class ActionInfo(
                        var type: String?
                    )
                }

                /**
                 * Alert and Primary are independent, so either may be null while the other is set.
                 */
                data class Warnings(
                    var alert: Alert?,
                    var primary: Primary?
                ) {
                    data class Alert(
                        var message: String?,
                        var type: String?
                    )

                    data class Primary(
                        var default: String?,
                        var is_alert: Boolean?
                    )
                }
            }
        }
    }
}
