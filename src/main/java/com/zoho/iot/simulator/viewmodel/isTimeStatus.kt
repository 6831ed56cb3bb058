/*
 * Holds one Boolean status flag, which is false unless a value is given.
 */
package com.zoho.iot.simulator.viewmodel

data class isTimeStatus(
    val Status: Boolean = false
)
