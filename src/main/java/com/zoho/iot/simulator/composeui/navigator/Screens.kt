/*
 * Defines a closed set of screen objects, each holding a fixed route string; only Device builds a
 * route at runtime, by putting an id into its template.
 */
package com.zoho.iot.simulator.composeui.navigator

/**
 * Sealed, so every screen is one of the objects below, and a when over Screens can be exhaustive
 * without an else branch.
 */
sealed class Screens(val route : String){
    object Login : Screens("login_route")
    object DashBoard: Screens(route = "dashboard_route")

    object DashBoardInnerPage : Screens(route= "dashboard_inner_route")

    /**
     * The last segment is a placeholder for passDeviceId to replace; the raw route still holds the
     * literal text device_id.
     */
    object Device : Screens(route = "device_route/device_id") {

        /**
         * Replaces each occurrence of the literal device_id in the route, so a d_id of "42" gives
         * "device_route/42", and an empty d_id gives "device_route/".
         */
        fun passDeviceId(d_id : String) : String{
            return route.replace(
                oldValue = "device_id",
                newValue = d_id
            )
        }
    }
    object DeviceConnect: Screens(route = "device_connect_route")

    object SensorConfigPage : Screens(route = "sensor_config_route")

    object GyroDetailPage : Screens(route = "gyro_inner_page")

    object StepDetailsPage : Screens(route = "step_inner_page")

    object AcceleroDetailPage : Screens(route = "acelero_inner_route")

    object AltitudeDetailsPage : Screens(route = "altitude_inner_route")

    object MapDetailsPage : Screens(route = "map_detail_route")

    object BatteryDetailPage : Screens(route = "battery_inner_route")

    object LightDetailPage : Screens(route = "light_inner_route")

    object PressureDetailPage : Screens(route = "pressure_inner_route")

    object Scanner : Screens(route = "scanner_route")

    object Camera : Screens(route = "camera_route")

    object PermissionPage : Screens(route = "permission_route")

    object SensorEditPage : Screens(route = "sensor_edit_route")
}
