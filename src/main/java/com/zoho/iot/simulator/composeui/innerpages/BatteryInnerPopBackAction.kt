/*
 * Back action that pops the top destination off the given navigation controller's back stack.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.navigation.NavHostController

class BatteryInnerPopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
