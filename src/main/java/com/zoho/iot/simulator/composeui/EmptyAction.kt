/*
 * Gives a callback that does nothing when it is invoked.
 */
package com.zoho.iot.simulator.composeui

@Suppress("FunctionName")
internal fun EmptyAction(): () -> Unit
 = {  }
