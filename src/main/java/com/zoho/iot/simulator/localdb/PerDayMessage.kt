package com.zoho.iot.simulator.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A day's published message count, one row per date; a newer count for a date replaces the row.
 */
@Entity(tableName = "PerDayMessage")
data class PerDayMessage(
    @PrimaryKey
    val date: String,
    val message_count: String,
)
