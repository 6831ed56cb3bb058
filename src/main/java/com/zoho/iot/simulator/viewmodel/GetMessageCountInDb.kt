package com.zoho.iot.simulator.viewmodel


import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.MqttRepository

suspend fun MainMviViewModel.getMessageCountInDb(date: String) {
    val intValue: Int = MqttRepository.getMessageCount(
        ZohoSimulator.instance,
        date
    )
    // Single entry, e.g. {date to 12}; it replaces connectHistoryMessageCount, so other dates' counts leave the
    // state.
    val map = mapOf(date to intValue)
    setState(MessageCountSetState(map))
}
