/*
 * Lays out the config page and the panel shown on it. ConstraintLayoutContent draws nothing
 * itself: it passes its ConstraintLayout scope and all of the page's state holders to
 * ConfigMainPageConstraintContent and runs the result. BottomSheetContent also draws nothing
 * directly; it returns a composable lambda with an AnimatedVisibilityScope receiver, so the caller
 * decides when it appears, and that lambda uses the dashBoardUiState captured when
 * BottomSheetContent was called. The history link works on the caller's own SheetState and
 * isBottomSheetVisible objects, not on copies of them.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.utils.Constant
import kotlinx.coroutines.CoroutineScope

/** The config page's panel slides in from the right edge and out to the left. */
internal val openEnter: (Int) -> Int = { fullWidth -> fullWidth }
/**
 * Both functions take the panel's full width, so with a width of 1080 px openEnter gives 1080 (the
 * panel starts just past the right edge) and closeExit gives -1080 (it ends just past the left
 * edge).
 */
internal val closeExit: (Int) -> Int = { fullWidth -> -fullWidth }

/** The config page's layout (ConfigMainPageConstraintContent) in the ConstraintLayout of ConfigMainPage. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    navController: NavHostController,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit,
    onEvent: (LoginContract.Event) -> Unit,
    metrics: DisplayMetrics,
    context: Context,
    scope: CoroutineScope,
    sheetState: SheetState,
    clickMenu: MutableState<Boolean>,
    showDialog: MutableState<Int>,
    isAboutAlert: MutableState<Boolean>,
    isBottomSheetVisible: MutableState<Boolean>
) {
    // Builds the content object from this ConstraintLayoutScope and the current state and calls
    // invoke() on it at once, so every recomposition of this wrapper makes a new instance from the
    // values it is given.
    ConfigMainPageConstraintContent(
        this, ConfigMainPageNoOpAction, clickMenu, showDialog, dashBoardUiState, isAboutAlert, onAction, onEvent,
        navController, metrics, 0, scope, sheetState, isBottomSheetVisible, context, 0
    ).invoke()
}

/**
 * The config page's panel: the configuration overview (with Edit), the note, "Slide to Connect",
 * and "View Connection History", which loads the history and opens its sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun BottomSheetContent(
    navController: NavHostController,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit,
    dirty: Int,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    isBottomSheetVisible: MutableState<Boolean>,
    onEvent: (LoginContract.Event) -> Unit,
    context: Context
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConfigDialogOne(navController, dashBoardUiState)
        // The note is centred, with 40 dp kept free on each side.
        Text(
            text = Constant.CONNECT_CONTENT,
            modifier = Modifier.padding(horizontal = 40.dp),
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)), textAlign = TextAlign.Center)
        )
        // Here onSwipe and onValue ignore both of their Boolean flags, so of the callbacks passed
        // in, only onAction can carry a result out of this panel; isComplete is false and isStatus
        // is empty on this page.
        SwipeButtonMviOne(
            dashBoardUiState = dashBoardUiState,
            text = Constant.SLIDER_TO_CONNECT,
            isComplete = false,
            isStatus = "",
            onSwipe = { _: Boolean, _: Boolean -> },
            onValue = { _: Boolean, _: Boolean -> },
            onAction = onAction
        )
        // The link is plain underlined text and not a button, so its only behaviour is the
        // clickable modifier.
        Text(
            text = Constant.VIEW_CONNECTION_HISTORY,
            modifier = Modifier.clickable(
                onClick = remember(coroutineScope, onAction, sheetState, isBottomSheetVisible) {
                    // The click handler is remembered with coroutineScope, onAction, sheetState
                    // and isBottomSheetVisible as keys, so recompositions reuse the same handler
                    // and a new one is built only when one of those four changes.
                    ShowConnectionHistorySheet(coroutineScope, onAction, sheetState, isBottomSheetVisible)
                }
            ),
            style = TextStyle(
                color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
