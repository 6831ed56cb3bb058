package com.zoho.iot.simulator.permissionhandler

// The permission arrays of Handler.kt in the call form their users take.
fun getSensorPermission() = sensorPermission
fun getLocationPermission() = locationPermission
fun getStepPermission() = stepPermission
