/*
 * Click callback that pops the top destination off the held NavHostController's back stack.
 */
package com.zoho.iot.simulator.composeui

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
