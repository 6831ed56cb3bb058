/*
 * Shows the login screen as two sliding panes, sign-in and post-login, and picks the visible one
 * from a single Boolean state. That state starts from the "isScannerPageShow" preference. It turns
 * true and is saved when the view model's login result reports success, and the sign-out
 * confirmation sets it again. The view model's flows also drive overlays: a progress dialog while
 * the loader flag is set, a network dialog while offline, and a full-screen spinner while the
 * login call loads.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.utils.isNetworkAvailable
import com.zoho.iot.simulator.viewmodel.LoginViewModel

@Composable
fun LoginPage(navController: NavHostController, mainViewModel: LoginViewModel) {
    val context = LocalContext.current
    val activity: Activity = (LocalContext.current as Activity)
    // A saved true from an earlier success opens straight on the post-login pane, while on first
    // launch the default false shows sign-in.
    val authSkeletonLoaderLoading = remember { mutableStateOf(Prefs.getBoolean("isScannerPageShow", false)) }

    // Each flow is collected as Compose state, so every new emission recomposes this page and
    // re-runs the branches below.
    val response = mainViewModel.isLoginCall.collectAsState().value
    val isNetWorkAvailable =
        mainViewModel.isNetworkAvailable.collectAsState().value
    val loginResponse = mainViewModel.isLoader.collectAsState().value
    val isLoginButtonEnable =
        mainViewModel.isLoginButtonEnable.collectAsState().value
    AppTheme {
        val activity = (LocalContext.current as Activity)

        // Back closes the activity instead of popping the navigation stack.
        BackHandler(enabled = true) {
            activity.finish()
        }
        // The launcher is registered on every composition path so authContent can request
        // permissions; results go to LoginPagePermissionHandler.
        val requestMultiplePermissions =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                LoginPagePermissionHandler(navController = navController))

        if (loginResponse) {
            ProgressDialog()
        }
        // The dialog stays shown while the flow reports offline, and its callback runs the
        // connectivity check against the application instance.
        if (isNetWorkAvailable.not()) {
            NetWorkDialogThree(onCallBack = {
                isNetworkAvailable(ZohoSimulator.getInstance())
            })
        }
        if (response.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                color = Color(0xFF017DDB),
                strokeWidth = 1.dp
            )
        } else {
            // Setting the flag hides the sign-in pane and shows the post-login pane, and saving
            // the preference keeps that choice for the next launch.
            if (response.isSuccess) {
                authSkeletonLoaderLoading.value = true
                Prefs.putBoolean("isScannerPageShow", true)
            } else {
                if ((response.errormessage).isNotEmpty()) {

                }
            }
        }


        // Children align to the bottom centre, so the 400 dp gradient band sits at the screen's
        // foot, fading from transparent to opaque.
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.BottomCenter) {
            // Background layer
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF2A2A5C).copy(alpha = 0f), Color(0xFF2A2A5C).copy(alpha = 1f))))
            )

            // The two panes use complementary visibility, so outside transitions only one shows.
            // This pane enters from the right edge, at an offset equal to its full width, over 300
            // ms and leaves the same way. OauthLoginCallback is invoked with true here, so its
            // no-network toast is not reached from this page.
            AnimatedVisibility(visible = !authSkeletonLoaderLoading.value, modifier = Modifier.fillMaxSize(), enter = slideInHorizontally(animationSpec = tween(300, easing = LinearEasing), initialOffsetX = { it }), exit = slideOutHorizontally(animationSpec = tween(300, easing = LinearEasing), targetOffsetX = { it })) {
                // The pane sends the login event only when online; the view model starts the sign-in.
                signInContent({ if (it is LoginContract.Event.LoginEvent) OauthLoginCallback(mainViewModel, context, activity)(true) }, context, activity)
            }

            // This pane slides over 100 ms. Only onLogoutEvent is acted on: the Boolean handed to
            // the sign-out callback becomes the new flag value after logoutScreen runs, and the
            // empty third callback ignores its events.
            AnimatedVisibility(visible = authSkeletonLoaderLoading.value, modifier = Modifier.fillMaxSize(), enter = slideInHorizontally(animationSpec = tween(100, easing = LinearEasing), initialOffsetX = { it }), exit = slideOutHorizontally(animationSpec = tween(100, easing = LinearEasing), targetOffsetX = { it })) {
                // A confirmed sign-out clears the data, logs out and slides back to sign-in; this page
                // has no dashboard view model to reset before the camera opens.
                authContent(navController, { if (it == LoginContract.Event.onLogoutEvent) SignOutDialogLoginConfirm(mainViewModel, navController) { mainViewModel.logoutScreen(); authSkeletonLoaderLoading.value = it }() }, {}, activity, requestMultiplePermissions)
            }

        }

    }
}
