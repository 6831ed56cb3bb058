package com.zoho.iot.simulator.viewmodel

/**
 * Example Model class of CurrentLocation values
 * @param latitudeValue value will get the Current location latitude value
 * @param longitudeValue value will get the Current location longitude value
 * @param altitudeValue value will get the Current location altitude value
 * */
data class CurrentLocation(
    var latitudeValue: String = "",
    var longitudeValue: String = "",
    var altitudeValue: Double = 0.0
)
