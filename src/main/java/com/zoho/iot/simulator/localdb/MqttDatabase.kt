/*
 * Declares the Room database for the History and PerDayMessage tables. getDataseClient builds one
 * shared instance on its first call and returns that same instance afterwards.
 */
package com.zoho.iot.simulator.localdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [History::class, PerDayMessage::class], version = 1)

abstract class MqttDatabase :RoomDatabase(){
    abstract fun mqttDao() : MqttDao
    companion object{
        @Volatile
        private var INSTANCE: MqttDatabase? = null
        fun getDataseClient(context: Context):MqttDatabase{
            if(INSTANCE!=null) return INSTANCE!!
            synchronized(this)
            {
                // This second check inside the lock stops two threads that both saw null from each
                // building a database.
                if(INSTANCE!=null) return INSTANCE!!
                // With no migration for a schema version change, the tables are dropped and
                // recreated, so stored rows are lost.
                INSTANCE= Room.databaseBuilder( context, MqttDatabase::class.java,"MQTT_DATABASE")
                    .fallbackToDestructiveMigration()
                    .build()
                return INSTANCE!!
            }
        }
    }
}
