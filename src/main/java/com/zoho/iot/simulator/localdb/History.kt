/*
 * Defines a History table row: every value is stored as text, and Room generates id when a row is
 * inserted with id 0.
 */
package com.zoho.iot.simulator.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "History")
data class History(
    val start_Time:String,
    val end_Time:String,
    val time_Duration:String,
    val message_Count:String,
    val date:String,
    @PrimaryKey(autoGenerate = true)
    val id:Int,

    )
