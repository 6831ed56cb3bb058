/*
 * Does the same as LightInnerPopBackStack, popping the held NavHostController's back stack.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.navigation.NavHostController

private class LightInnerPopBackStackAlt(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
