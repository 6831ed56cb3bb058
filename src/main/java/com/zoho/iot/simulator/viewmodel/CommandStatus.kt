/*
 * Wraps one command status string, empty unless given.
 */
package com.zoho.iot.simulator.viewmodel

data class CommandStatus(val status: String = "")
