/*
 * Pairs an optional connection flag with a status message text.
 */
package com.zoho.iot.simulator.viewmodel

data class ConnectionStatus(val Status : Boolean? = null, val connectStatus : String = "")
