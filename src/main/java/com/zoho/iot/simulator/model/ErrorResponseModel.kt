/*
 * Describes an error reply as a tree of nested data classes, from the top-level code, message and
 * status down to popup actions and warnings. Every property is a mutable var with a default value,
 * so each level can be built with no arguments and filled in later.
 */
package com.zoho.iot.simulator.model

data class ErrorResponseModel(
    var code: String = "",
    var details: Details = Details(),
    var error_info: ErrorInfo = ErrorInfo(),
    var message: String = "",
    var status: String = ""
) {
    /**
     * Details has no properties and is not a data class, so it compares by identity. Two
     * ErrorResponseModel values built with separate Details() instances are therefore never equal,
     * even when all their other fields match.
     */
    class Details

    data class ErrorInfo(
        var icon: String = "",
        var popup_info: PopupInfo = PopupInfo()
    ) {
        data class PopupInfo(
            var actions: List<Action> = listOf(),
            var icon: String = "",
            var title: String = "",
            var type: String = "",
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
                var note: String = "",
                var primary: Primary = Primary(),
                var secondary: List<String> = listOf()
            ) {
                data class Primary(
                    var default: String = "",
                    var is_alert: Boolean = false
                )
            }
        }
    }
}
