/*
 * Callback that pops the top destination off the back stack of the NavHostController it holds.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.navigation.NavHostController

private class LightInnerPopBackStack(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
