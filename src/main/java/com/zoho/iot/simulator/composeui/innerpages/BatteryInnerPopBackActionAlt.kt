/*
 * Back action identical to BatteryInnerPopBackAction: each call pops the given controller's back
 * stack once.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.navigation.NavHostController

class BatteryInnerPopBackActionAlt(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
