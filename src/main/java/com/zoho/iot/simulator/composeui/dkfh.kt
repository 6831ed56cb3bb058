/*
 * Holds two string values that can each be omitted at construction, with data-class equality and
 * copy.
 */
package com.zoho.iot.simulator.composeui

data class dkfh(
    val hello : String = "" , val test : String = ""
)
