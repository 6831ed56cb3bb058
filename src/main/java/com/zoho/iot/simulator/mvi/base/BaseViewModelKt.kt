/*
 * Top-level string constant naming a side-effects key.
 */
package com.zoho.iot.simulator.mvi.base

const val SIDE_EFFECTS_KEY = "side-effects_key"
