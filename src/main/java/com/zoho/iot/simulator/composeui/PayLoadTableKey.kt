/*
 * Turns a per-entry key function into one looked up by list index.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.viewmodel.TelemetryData

fun PayLoadTableKey(
    key: (TelemetryData) -> Any,
    items: List<TelemetryData>
) = { index: Int -> key(items[index]) }
