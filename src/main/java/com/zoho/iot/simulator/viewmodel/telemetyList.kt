/*
 * Holds a mutable list of TelemetryData records, empty by default.
 */
package com.zoho.iot.simulator.viewmodel

data class telemetyList (var telelist: java.util.ArrayList<TelemetryData> = ArrayList())
