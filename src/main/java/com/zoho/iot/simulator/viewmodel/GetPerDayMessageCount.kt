/*
 * Counts stored messages per date into ZohoSimulator.dateHashMap. Each record's date is appended
 * to the caller's list, the list is deduplicated and reversed in place, then each date is counted
 * and logged.
 */
package com.zoho.iot.simulator.viewmodel

import android.util.Log

import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.MqttRepository

suspend fun MainMviViewModel.getPerDayMessageCount(dateValue: ArrayList<String>) {
    val messageHistory = MqttRepository.getAllDetails(
        ZohoSimulator.instance
    )
    messageHistory.distinct().forEach {
        dateValue.add(it.date)
    }
    // For example, [a, b, a] becomes [b, a].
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
    Log.e(
        "Count", ZohoSimulator.dateHashMap.toString()
    )
}
