/*
 * Drives the login route's two panes from the login view model's state. LoginMvi derives
 * isSignedIn from Success and slides the panes across each other, shows a progress dialog while
 * Loading, and on Error shows a toast and then sends OnLogoutPageEvent. Back finishes the
 * activity. The camera permission launcher is created once here and passed into the welcome pane,
 * whose Scan button reads the stored PermissionRequired flag to decide how to go on. Sign-out in
 * the welcome pane goes through a local showDialog state and a confirm dialog whose answer is
 * handled by ScannerViewLogoutOrToast.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.utils.Constant
import com.zoho.iot.simulator.utils.isNetworkAvailable
import es.dmoral.toasty.Toasty

/**
 * The login route: the sign-in pane until the login state is Success (a fresh sign-in, or a user
 * name kept from an earlier one), then the welcome pane. Login events go to the login view model,
 * the reset before the camera goes to the dashboard view model.
 */
@Composable
fun LoginMvi(
    uiState: LoginContract.LoginUiState,
    navController: NavHostController,
    onEvent: (LoginContract.Event) -> Unit,
    dashBoardOnEvent: (DashBoardContract.Event) -> Unit
) {
    val context = LocalContext.current
    // The cast needs this composable to be hosted directly in an Activity.
    val activity = LocalContext.current as Activity
    // Back closes the activity instead of popping the navigation stack.
    BackHandler(enabled = true) {
        activity.finish()
    }
    // The camera permission request of the welcome pane; its result goes to LoginPagePermissionHandler.
    val requestMultiplePermissions = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        LoginPagePermissionHandler(navController)
    )
    // Every state other than Success keeps the sign-in pane in view; during Loading the progress
    // dialog is drawn over it.
    val isSignedIn = uiState.loginState is LoginContract.LoginFetchState.Success
    if (uiState.loginState is LoginContract.LoginFetchState.Loading) {
        ProgressDialog()
    }
    // A failed sign-in is told in a toast, as the offline case is; the pane goes back to idle so a retry's failure is told too.
    val loginError = uiState.loginState as? LoginContract.LoginFetchState.Error
    LaunchedEffect(loginError) {
        if (loginError != null) {
            // The toast uses the application instance from ZohoSimulator rather than the activity,
            // with the failure icon and colorPrimary, for 2000 ms.
            Toasty.custom(ZohoSimulator.getInstance(), loginError.error, R.drawable.failed_icon, R.color.colorPrimary, 2000, true, true).show()
            onEvent(LoginContract.Event.OnLogoutPageEvent)
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier.fillMaxWidth().height(400.dp)
                .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF2A2A5C).copy(alpha = 0f), Color(0xFF2A2A5C).copy(alpha = 1f))))
        )
        // An offset of { it } is the pane's full width, so both panes move along the right edge:
        // the sign-in pane leaves to the right over 300 ms while the welcome pane comes in from
        // the right in 100 ms.
        AnimatedVisibility(visible = !isSignedIn, modifier = Modifier.fillMaxSize(), enter = slideInHorizontally(animationSpec = tween(300, easing = LinearEasing), initialOffsetX = { it }), exit = slideOutHorizontally(animationSpec = tween(300, easing = LinearEasing), targetOffsetX = { it })) {
            signInContent(onEvent, context, activity)
        }
        AnimatedVisibility(visible = isSignedIn, modifier = Modifier.fillMaxSize(), enter = slideInHorizontally(animationSpec = tween(100, easing = LinearEasing), initialOffsetX = { it }), exit = slideOutHorizontally(animationSpec = tween(100, easing = LinearEasing), targetOffsetX = { it })) {
            authContent(navController, onEvent, dashBoardOnEvent, activity, requestMultiplePermissions)
        }
    }
}

/** The sign-in pane: help, the app's pitch and "Sign In", which starts the sign-in when online. */
@Composable
fun signInContent(onEvent: (LoginContract.Event) -> Unit, context: Context, activity: Activity) {
    // Keyed on onEvent and activity only; context is not a key, so the handler is rebuilt just
    // when one of those two changes.
    val loginOrToast = remember(onEvent, activity) { LoginPageViewLoginOrToast(onEvent, context, activity) }
    Column(modifier = Modifier.fillMaxSize().padding(bottom = 36.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = LoginPageViewOpenHelp(activity)) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = "Help", tint = Color.White)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Marks the first of two pages; the welcome pane draws the same indicator with currentPage
        // = 1.
        PageIndicator(numberOfPage = 2, currentPage = 0, modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 12.dp, end = 14.dp))
        HeaderText(modifier = Modifier.padding(start = 14.dp, top = 12.dp, end = 14.dp), text = Constant.SMART_IOT_DEVICE)
        ParagraphText(text = Constant.LOGIN_CONTENT, modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp))
        // The network check runs at each tap, not at composition, and its Boolean is what
        // LoginPageViewLoginOrToast gets to choose between signing in and a toast.
        MainButton(
            text = Constant.SIGN_IN,
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 32.dp, end = 14.dp).height(50.dp),
            onClick = { loginOrToast(isNetworkAvailable(context)) }
        )
    }
}

/**
 * The welcome pane: the signed-in user's name, the scan steps and "Scan QR Code" (camera
 * permission, then camera_route), help, and sign-out behind its confirm dialog.
 */
@Composable
fun authContent(
    navController: NavHostController,
    onEvent: (LoginContract.Event) -> Unit,
    dashBoardOnEvent: (DashBoardContract.Event) -> Unit,
    activity: Activity,
    requestMultiplePermissions: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    val clickMenu = remember { mutableStateOf(false) }
    // 1: the sign-out confirm dialog; 3: no dialog.
    val showDialog = remember { mutableStateOf(3) }
    // The dialog is composed only for 1; ScannerViewLogoutOrToast gets showDialog as well as
    // onEvent, so the answer can reset the state.
    if (showDialog.value == 1) {
        SignOutDialogLoginMvi(onDismiss = ScannerViewLogoutOrToast(onEvent, showDialog))
    }
    Column(modifier = Modifier.fillMaxSize().padding(bottom = 36.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = ScannerViewOpenHelp(activity)) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = "Help", tint = Color.White)
            }
            // Hands false and 1, the same pair DropDownBox hands for sign out, so this icon
            // reaches the sign-out dialog without opening a menu.
            IconButton(onClick = { ScannerViewDialogCallback(clickMenu, showDialog).invoke(false, 1) }) {
                Image(painter = painterResource(id = R.drawable.baseline_power), contentDescription = Constant.SIGN_OUT, modifier = Modifier.size(30.dp))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        PageIndicator(numberOfPage = 2, currentPage = 1, modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 12.dp, end = 14.dp))
        HeaderText(modifier = Modifier.padding(start = 14.dp, top = 12.dp, end = 14.dp), text = Constant.WELCOME)
        // Read from preferences at each composition; with no stored name the default gives an
        // empty line.
        SubHeaderText(text = Prefs.getString("current_user_name", ""), modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp))
        ParagraphText(text = Constant.SCAN_CONTENT, modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp))
        AndroidView(factory = ScannerViewHtmlWebView(Constant.htmlTemplate), modifier = Modifier.fillMaxWidth().height(120.dp).padding(horizontal = 6.dp))
        // PermissionRequired is read at tap time with true as the default, so a key never stored
        // counts as true.
        MainButton(
            text = Constant.SCAN_NOW,
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 16.dp, end = 14.dp).height(50.dp),
            onClick = {
                ScannerViewPermissionNav(dashBoardOnEvent, navController, activity, requestMultiplePermissions)
                    .invoke(Prefs.getBoolean("PermissionRequired", true))
            }
        )
    }
}

/** Sign-out confirmation of the welcome pane: "Proceed" hands true on when online, "Cancel" false. */
@Composable
fun SignOutDialogLoginMvi(onDismiss: (Boolean) -> Unit) {
    DashBoardAlert(
        Constant.SIGN_OUT, Constant.SIGNOUT_CONTENT, Constant.PROCEED, SignOutDialogLoginMviConfirm(onDismiss),
        Constant.CANCEL, SignOutDialogLoginMviDismissFalse(onDismiss)
    )
}
