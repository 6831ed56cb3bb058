package com.zoho.iot.simulator.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.composeui.ExpireDialogInSecurityCode
import com.zoho.iot.simulator.composeui.navigator.Navigator
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.utils.Constant
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import com.zoho.iot.simulator.viewmodel.MainViewModel

/**
 * The app's only screen host: one MainMviViewModel for every route, the Navigator, and the licence
 * gate over it. The gate (ExpireDialogInSecurityCode) stays up until this install has the
 * is_app_install_first_time marker, which only a test key matching the remote config's writes, and
 * while the remote config says the app has expired (the old MainViewModel, which the Navigator's
 * battery, light and map pages share, fetches it when it is made).
 */
class MainActivity : AppCompatActivity() {

    private val dashBoardViewModel: MainMviViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    private val isAppVerified = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardViewModel.mainActivity = this
        isAppVerified.value = Prefs.getString(Constant.is_APP_INSTALL_FIRST_TIME, "").isNotEmpty()
        setContent {
            AppTheme {
                Navigator(dashBoardViewModel, this)
                ExpireGate()
            }
        }
    }

    /** The Expire dialog over the app, read in its own scope so the Navigator is not recomposed with it. */
    @Composable
    private fun ExpireGate() {
        val isAppExpired = mainViewModel.isAppExpired.collectAsState().value
        if (!isAppVerified.value || isAppExpired == "true") {
            ExpireDialogInSecurityCode(onDismiss = { isAppVerified.value = it })
        }
    }

    override fun onStart() {
        super.onStart()
        dashBoardViewModel.setState { it.copy(isBackGroundState = false) }
    }

    /** Leaving the app ends a running session the way the view model's background finish expects. */
    override fun onStop() {
        dashBoardViewModel.setState { it.copy(isBackGroundState = true) }
        dashBoardViewModel.disConnectDeviceInBackGround()
        super.onStop()
    }
}
