/*
 * Provides the parts of the MainViewModel dashboard and its menus: the header, the pager and its
 * overview page, the countdown row, the reset and sign-out dialogs, the sign-out helpers and the
 * history rows. Most composables here only build an object from another class, such as
 * CollapseDashboardColumnContent, OverViewCard or HistoryGroupsContent, and run it. The layout
 * therefore lives in those classes, and this file decides which state each of them gets. Live
 * values come from MainViewModel's flows through collectAsState. MutableState flags such as
 * clickMenu, showDialog, visible and isStopDevice are passed by reference, so a write from one
 * part lands in the same object the other parts hold.
 */
package com.zoho.iot.simulator.composeui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.composeui.timecounter.Utility
import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.ui.theme.swipeButtonColor
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.isTimeStatus
import es.dmoral.toasty.Toasty

// The pieces CollapseDashboard (the MainViewModel dashboard of dashboard_inner_route) names.

/** Overview and Payload. */
internal const val collapseDashboardPageCount = 2
/**
 * Both values are bound once at file level, so every use gets the same
 * CollapseDashboardLayoutCallback and CollapseDashboardTopConstraints object.
 */
internal val collapseDashboardPositioned = CollapseDashboardLayoutCallback
internal val collapseDashboardConstraints = CollapseDashboardTopConstraints

/** Logs the dashboard's lifecycle; the session itself runs in the view model. */
internal val collapseDashboardObserver = LifecycleEventObserver { _, event ->
    Log.d("CollapseDashboard", event.name)
}

/** Header with the More menu, then (while the overview is scrolled to the top) countdown and Stop. */
@Composable
internal fun collapseDashboardTopBar(
    clickMenu: MutableState<Boolean>,
    showDialog: MutableState<Int>,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    visible: MutableState<Boolean>,
    messageCount: Int,
    timer: isTimeStatus,
    isStopDevice: MutableState<Boolean>
) {
    // Builds CollapseDashboardColumnContent from the given state and calls its Content() in this
    // composition. messageCount and timer are plain values, so the header shows new ones only when
    // the caller recomposes it with them.
    CollapseDashboardColumnContent(
        clickMenu, showDialog, mainViewModel, navController, visible, messageCount, timer, isStopDevice
    ).Content()
}

/** The Overview and Payload pages under the header. */
@Composable
internal fun collapseDashboardContent(
    timer: isTimeStatus,
    pagerState: PagerState,
    mainViewModel: MainViewModel,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    visible: MutableState<Boolean>,
    navController: NavHostController,
    paddingValues: PaddingValues
) {
    // Each page index the pager asks for goes to CollapseDashboardPagerContent, together with the
    // pager state and the coroutine scope. paddingValues is applied after fillMaxSize, so the
    // pages sit inside that padding.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().padding(paddingValues)) { page ->
        CollapseDashboardPagerContent(page, pagerState, mainViewModel, navController, coroutineScope, visible)
    }
}

/** The overview page of the pager. */
@Composable
internal fun ColumnScope.collapseDashboardPageBody(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    scope: kotlinx.coroutines.CoroutineScope,
    visible: MutableState<Boolean>
) {
    // with() makes the new OverViewCard instance the receiver so that its Content() can be called;
    // a fresh instance is made on every recomposition.
    with(OverViewCard(mainViewModel, navController, scope, visible)) { Content() }
}

/** Countdown, messages sent and Stop, with the last-message line under them. */
@Composable
fun CollapseDashboardVisibleContent(
    messageCount: Int,
    isTimer: isTimeStatus,
    isStopDevice: MutableState<Boolean>,
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    // remainTimer is collected in this composable, so each new value recomposes it; the value is
    // turned into a Long for Utility.formatTime.
    val remain = mainViewModel.remainTimer.collectAsState().value
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(Utility.formatTime(remain.toLong()), style = TextStyle(color = Color.White, fontSize = 32.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))))
                // The count is shown exactly as given: 12 gives "12 messages sent", and 1 gives "1
                // messages sent".
                Text("$messageCount messages sent", style = TextStyle(color = Color.White, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
            }
            // Stop appears only while isTimer.Status is false; when it is true, the row holds just
            // the countdown and the count.
            if (!isTimer.Status) {
                // The click handler comes from CollapseDashboardSetIsStopDeviceTrue and is
                // remembered for each isStopDevice instance, so recompositions reuse it.
                Button(
                    onClick = remember(isStopDevice) { CollapseDashboardSetIsStopDeviceTrue(isStopDevice) },
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = swipeButtonColor)
                ) { Text("Stop", color = Color.White) }
            }
        }
        // LastTimeUpDate gets the whole view model and reads its own values; the outer Column
        // centres it under the row.
        LastTimeUpDate(mainViewModel)
    }
}

/** The old header's layout (CollapseDashboardConstraintContent) in its ConstraintLayout. */
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    menuState: MutableState<Boolean>,
    showDialog: MutableState<Int>,
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    // Passes ConfigMainPageNoOpAction in the same slot the config page uses, and invokes the built
    // content at once inside this ConstraintLayout.
    CollapseDashboardConstraintContent(this, ConfigMainPageNoOpAction, menuState, showDialog, mainViewModel, navController).invoke()
}

/** Reset warning of the old dashboard: "Reset" wipes the local device and opens the sign-in page. */
@Composable
fun DeleteDialog(title: String, message: String, navController: NavHostController, mainViewModel: MainViewModel, positiveFUN: () -> Unit) {
    // The reset action is remembered for each view model and nav controller pair. On Reset,
    // positiveFUN runs first and then the reset. Cancel or a dismiss runs only positiveFUN,
    // because DeleteDialogMvi gives it callOnOk.
    val reset = remember(mainViewModel, navController) { DeleteDialogLogout(mainViewModel, navController) }
    DeleteDialogMvi(title, message, positiveFUN) { positiveFUN(); reset() }
}

/** Sign-out warning of the old dashboard. */
@Composable
fun SignOutDialog(title: String, message: String, navController: NavHostController, mainViewModel: MainViewModel, positiveFUN: () -> Unit) {
    // This follows the same pattern: Sign Out runs positiveFUN and then the remembered
    // SignOutDialogConfirm action, while cancel or a dismiss runs only positiveFUN.
    val signOut = remember(mainViewModel, navController) { SignOutDialogConfirm(mainViewModel, navController) }
    SignOutDialogMvi(title, message, positiveFUN) { positiveFUN(); signOut() }
}

/** Signs the current user out of the sign-in SDK, then opens the sign-in page. */
fun callOauthLogout(navController: NavHostController) {
    // With no signed-in user the function returns at once, with no logout, no navigation and no
    // message.
    val user = ZohoSimulator.sdk.getCurrentUser() ?: return
    ZohoSimulator.sdk.logoutAndRemove(false, user, object : IAMOAuth2SDK.OnLogoutListener {
        override fun onLogoutSuccess() {
            // Only a successful logout moves to the login route; if it fails, the user stays where
            // they are and sees a Toasty error.
            navController.navigate(Screens.Login.route)
        }

        override fun onLogoutFailed() {
            Toasty.error(ZohoSimulator.applicationContext(), "LogOut Failed").show()
        }
    })
}

/** Sign-out of the old login page: signs the current user out and hands on whether it worked; the page stays. */
fun callOauthLogoutLogin(navController: NavHostController, onResult: (Boolean) -> Unit) {
    // `return onResult(false)` calls the callback and then returns, so a missing user reports
    // false in the same way a failed logout does.
    val user = ZohoSimulator.sdk.getCurrentUser() ?: return onResult(false)
    ZohoSimulator.sdk.logoutAndRemove(false, user, object : IAMOAuth2SDK.OnLogoutListener {
        // Each listener method is an expression body that passes the outcome straight to onResult.
        override fun onLogoutSuccess() = onResult(true)

        override fun onLogoutFailed() = onResult(false)
    })
}

/** The old history sheet's rows, grouped by day. */
fun LazyListScope.connectHistoryItems(response: HashMap<String, List<History>>, mainViewModel: MainViewModel) {
    // Invokes HistoryGroupsContent with this LazyListScope as its receiver, so its rows are added
    // to the caller's list.
    HistoryGroupsContent(response, mainViewModel).invoke(this)
}

/** A day of the old history sheet. */
@Composable
fun DateHeader(mainViewModel: MainViewModel, date: String) {
    // A full-width band with a dark 0xFF1C1B33 background; the date string is shown as given, with
    // no formatting.
    Text(
        date, modifier = Modifier.fillMaxWidth().background(Color(0xFF1C1B33)).padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    )
}
