/*
 * Another Int identity lambda that works exactly like IntIdentity, so 7 gives 7.
 */
package com.zoho.iot.simulator.composeui

val IntIdentityOther: (Int) -> Int = { it }
