/*
 * Holds one record of msg, timeData, latData and stepcount values, all required, with data-class
 * equality and copy.
 */
package com.zoho.iot.simulator.composeui

data class sampleData (
    val msg: Int ,
    val timeData: String ,
    val latData: String ,
    val stepcount: Int)
