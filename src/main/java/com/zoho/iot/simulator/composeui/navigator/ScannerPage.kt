package com.zoho.iot.simulator.composeui.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.composeui.ScanPageUi
import com.zoho.iot.simulator.viewmodel.LoginViewModel

/** scanner_route: the scan page (ScanPageUi) with its own login view model for the sign-out it offers. */
@Composable
fun ScannerPage(navController: NavHostController) {
    val loginViewModel = remember { LoginViewModel() }
    ScanPageUi(navController, loginViewModel)
}
