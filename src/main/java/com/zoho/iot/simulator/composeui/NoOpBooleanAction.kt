/*
 * Boolean callback that does nothing, for slots that need a (Boolean) -> Unit.
 */
package com.zoho.iot.simulator.composeui

val NoOpBooleanAction: (Boolean) -> Unit = {}
