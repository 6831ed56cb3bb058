/*
 * Int identity lambda: returns its argument unchanged, so 5 gives 5.
 */
package com.zoho.iot.simulator.composeui

val IntIdentity: (Int) -> Int = { it }
