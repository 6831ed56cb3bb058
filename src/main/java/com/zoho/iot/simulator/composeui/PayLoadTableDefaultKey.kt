package com.zoho.iot.simulator.composeui

// Default content type for every item: none.
fun PayLoadTableDefaultKey() = { _: Any? -> null }
