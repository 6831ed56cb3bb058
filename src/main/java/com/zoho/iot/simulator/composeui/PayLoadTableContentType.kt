/*
 * Adapts a per-entry content-type function to take a list index instead.
 */
package com.zoho.iot.simulator.composeui

import com.zoho.iot.simulator.viewmodel.TelemetryData

fun PayLoadTableContentType(
    contentType: (TelemetryData) -> Any?,
    items: List<TelemetryData>
) =
    { index: Int -> contentType(items[index]) }
