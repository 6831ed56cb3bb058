/*
 * Runs the same steps as getPerDayMessageCount without the final log of the whole map. The
 * caller's date list is extended, deduplicated and reversed in place, and each date's stored
 * message count overwrites its dateHashMap entry.
 */
package com.zoho.iot.simulator.viewmodel

import android.util.Log

import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.MqttRepository

suspend fun MainMviViewModel.getPerDayMessageCountUpdate(dateValue: ArrayList<String>) {
    val messageHistory = MqttRepository.getAllDetails(
        ZohoSimulator.instance
    )
    messageHistory.distinct().forEach {
        dateValue.add(it.date)
    }
    val distinctDates = dateValue.distinct().reversed()
    dateValue.clear()
    dateValue.addAll(distinctDates)
    dateValue.forEach {
        Log.e("Count", it.toString())
        ZohoSimulator.dateHashMap[it] =
            MqttRepository.getMessageCount(
                ZohoSimulator.instance,
                it
            )
    }
}
