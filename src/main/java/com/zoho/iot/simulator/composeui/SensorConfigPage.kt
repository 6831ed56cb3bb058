/*
 * Builds the sensor configuration screen, which has a header with a back arrow, a one-page pager
 * holding a scrolling column of sensor rows, and a save button pinned at the bottom. Each row
 * pairs an icon and a label with a Switch whose state is seeded once from a boolean flag in Prefs.
 * The pressure, steps, accelerometer, brightness, PIR and gyroscope rows each write their flag
 * false during composition when their view-model sensor field is null, and disable their switch in
 * that case. The steps and elevation rows also tie their switch to runtime permissions, requested
 * through an activity-result launcher. The save button calls the back action in edit mode, moves
 * to the dashboard when getCountSensorPermissionOne(mainViewModel) is nonzero, and otherwise shows
 * a dialog asking for at least one sensor. Two Modifier extensions draw rounded scrollbar thumbs
 * on top of scrolled content.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.utils.Constant
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.permissionViewmodel
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import kotlin.jvm.internal.Ref
import androidx.compose.material3.Icon
import com.zoho.iot.simulator.permissionhandler.getLocationPermission

/**
 * Screen entry point, where editMode changes only what the save button does. The dialog flag lives
 * in a MutableState rather than a plain var. That lets the same object go to the back action,
 * while this function toggles it through the delegated isShowDialog.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SensorConfigPage(navController: NavHostController, mainViewModel: permissionViewmodel, editMode: Boolean = false) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not an Activity, so this
    // screen must be hosted directly in one.
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    // pageCount is read through a lambda. With sensorConfigurationPagerState1 at 1, the pager
    // holds a single page at index 0, so there is nothing to swipe to.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = { sensorConfigurationPagerState1 },
        )
    val isShowDialogState = remember { mutableStateOf(false) }
    var isShowDialog by isShowDialogState
    AppTheme(false) {
        // The dialog is composed while isShowDialog is true. Dismissing it only clears the flag,
        // which leaves the user on this page with the rows unchanged.
        if (isShowDialog) {
            CommanDialogThree(
                null,
                "Kindly choose atleast one sensor",
                dismisssetIsShowDialog = { isShowDialog = false })
        }

        // Produces a value that runs from 0 to 360 with FastOutLinearIn easing over 20 seconds.
        // infiniteRepeatable restarts from 0 on each cycle by default rather than reversing.
        val infiniteTransition = rememberInfiniteTransition(label = "")
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 20000, easing = FastOutLinearInEasing),
            ), label = ""
        )
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(Modifier
                .fillMaxSize()
                .background(Color.Transparent)) {
                val (
                    row0,
                    spacer1,
                    tabsRow,
                    tabsRowHorizontalPager,
                    backPressDialogConstraintLayout,
                    snackBar,

                    ) = createRefs()
                // Back, and saving when editing: leave only with at least one sensor chosen.
                val backAction = SensorConfigPageBackAction(mainViewModel, navController, isShowDialogState)
                // Header row. On the back image, size(40dp) comes before clickable and
                // padding(8dp), so the touch target is 40dp while the arrow is drawn in the inner
                // 24dp.
                Row(
                    modifier = Modifier
                        .constrainAs(row0, SensorConfigPageTopModifier)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.back_arrow),
                        contentDescription = "back",
                        modifier = Modifier
                            .size(40.dp)
                            .clickable(onClick = backAction)
                            .padding(8.dp)
                    )
                    Text(
                        text = "Sensor Configuration",
                        style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
                    )
                }
                // The pager's constraint lambda is built from the header and save-button
                // references, which ties its placement to both of them.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .constrainAs(tabsRowHorizontalPager, SensorConfigPageButtonModifier(row0, backPressDialogConstraintLayout))
                        .fillMaxWidth()
                ) {
                    // The same ScrollState drives verticalScroll and the scrollbar, so the thumb
                    // follows the column's scroll position exactly.
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .verticalScrollbar(scrollState)
                    ) {
                        // Rows render top to bottom in call order. Rows two to nine each keep a
                        // separate Prefs flag: isBatteryLevel, isPressure, isSteps,
                        // isAccelerometer, isBrightness, isPir, isAltitude and isGyro.
                        SensorConfigListOne(mainViewModel)
                        SensorConfigListTwo(mainViewModel)
                        SensorConfigListThree(mainViewModel)
                        SensorConfigListFour(mainViewModel)
                        SensorConfigListfive(mainViewModel)
                        SensorConfigListSix(mainViewModel)
                        SensorConfigListSeven(mainViewModel)
                        SensorConfigListEight(mainViewModel)
                        SensorConfigListNine(mainViewModel)
                    }
                }
                // The click checks three cases in order. Edit mode hands off to backAction.
                // Otherwise a nonzero getCountSensorPermissionOne result navigates to the
                // dashboard route. Failing both, the reminder dialog opens and no navigation
                // happens.
                MainButton(
                    Constant.SAVE_CONFIG,
                    Modifier
                        .constrainAs(backPressDialogConstraintLayout, SensorConfigPageBottomModifier)
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        .height(50.dp)
                ) {
                    if (editMode) {
                        backAction()
                    } else if (getCountSensorPermissionOne(mainViewModel) != 0) {
                        // navigate with only a route pushes the dashboard onto the back stack
                        // without popping this page.
                        navController.navigate(Screens.DashBoard.route)
                    } else {
                        isShowDialog = true
                    }
                }
            }
        }
    }
}

// The sensor choice from the configuration overview's "Edit": the same page, saving goes back.
@Composable
fun SensorEditPage(navController: NavHostController, mainViewModel: permissionViewmodel) {
    // Only forwards with editMode set, so any change to SensorConfigPage affects both the
    // first-run flow and the edit flow.
    SensorConfigPage(navController, mainViewModel, editMode = true)
}

// The page has one tab: the sensor rows.
const val sensorConfigurationPagerState1 = 1

/**
 * Draws a rounded thumb of the given width along the right edge, after drawContent, so it sits
 * over the content. It must be called during composition because it uses animateFloatAsState. That
 * state starts at its first target, and the target is always 1f, so alpha stays 1 and the 0 ms or
 * 700 ms delay has no visible effect.
 */
@Composable
fun Modifier.verticalScrollbar(
    state: ScrollState,
    width: Dp = 3.dp,
    color: Color = Color.LightGray
): Modifier {

    val alpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (state.isScrollInProgress) 0 else 700
        )
    )

    return this.then(
        Modifier.drawWithContent {
            drawContent()
            // viewportSize is the visible height in pixels, and maxValue is how far the content
            // can scroll past it, so their sum is the full content height.
            val viewportHeight = state.viewportSize.toFloat()

            // Thumb height follows the visible fraction of the content, at least 10dp
            val scrollbarHeight = ((viewportHeight / (state.maxValue + viewportHeight)) * viewportHeight)
                .coerceIn(10.dp.toPx()..viewportHeight)
            // Worked example: a 1000 px viewport with maxValue 1000 gives a 500 px thumb. At value
            // 500 the offset is 500/1000 × (1000 − 500) = 250 px. coerceAtLeast(1) keeps the
            // divisor nonzero when nothing scrolls (maxValue 0), which keeps the thumb at the top.
            val scrollbarOffsetY = (state.value.toFloat() / state.maxValue.coerceAtLeast(1)) *
                    (viewportHeight - scrollbarHeight)

            // A radius of half the width makes both ends of the thumb fully round.
            val cornerRadius = CornerRadius(width.toPx() / 2, width.toPx() / 2)

            // x = size.width − width places the thumb flush with the right edge of the drawn area,
            // over any content underneath.
            drawRoundRect(
                color = color,
                topLeft = Offset(size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                cornerRadius = cornerRadius,
                alpha = alpha
            )
        }
    )
}

// Draws a rounded scrollbar thumb along the bottom edge of the content.
@Composable
fun Modifier.horizontalScrollbar(
    state: ScrollState,
    scrollbarWidth: Dp = 2.dp,
    color: Color = Color.LightGray
): Modifier {
    val targetAlpha = if (state.isScrollInProgress) 1f else 1f
    // The delay is 0 ms while a scroll is in progress and 700 ms otherwise. It only changes the
    // animation's timing, because the target is 1f in both cases.
    val delay = if (state.isScrollInProgress) 0 else 700

    // animateFloatAsState starts at its first target of 1f, and the target never changes, so alpha
    // remains 1.
    val alphaState = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = 400, delayMillis = delay)
    )
    val alpha by alphaState

    // The draw lambda is remembered per state, width, alphaState and colour. Reading alpha inside
    // it goes through the delegate to alphaState on every draw, so the cached lambda still sees
    // the current value. Reading state.value in the draw phase makes each scroll trigger a redraw.
    val onDraw: ContentDrawScope.() -> Unit = remember(state, scrollbarWidth, alphaState, color) {
        {
            drawContent()

            // maxScroll plus the drawn width gives the full content width in pixels.
            val maxScroll = state.maxValue.toFloat()
            val viewport = size.width
            val totalContent = maxScroll + viewport

            val strokeWidth = scrollbarWidth.toPx()
            // Thumb length is proportional to the visible fraction, but never shorter than 10dp
            val scrollbarLength = ((viewport / totalContent) * viewport)
                .coerceIn(10.dp.toPx(), size.width)

            // state.value is an Int divided by a Float, so this is float division and yields a
            // fraction between 0 and 1 while scrolling is possible.
            val scrollFraction = state.value / maxScroll
            // Worked example: a 400 px viewport with maxScroll 400 gives a thumb length of 400/800
            // × 400 = 200 px. At value 200 the fraction is 0.5, so the offset is 0.5 × (400 − 200)
            // = 100 px.
            val thumbOffset = scrollFraction * (viewport - scrollbarLength)

            // y = size.height − strokeWidth pins the thumb to the bottom edge with its full
            // thickness inside the bounds.
            val top = Offset(thumbOffset, size.height - strokeWidth)
            val thumbSize = Size(scrollbarLength, strokeWidth)

            drawRoundRect(
                color = color,
                topLeft = top,
                size = thumbSize,
                cornerRadius = androidx.compose.ui.geometry.CornerRadius(
                    strokeWidth / 2,
                    strokeWidth / 2
                ),
                alpha = alpha
            )
        }
    }

    // then appends the draw modifier after whatever modifiers came before this call in the chain.
    return then(Modifier.drawWithContent(onDraw))
}

// Accessors for the toggle state held by SensorConfigListOne.
private fun sensorConfigListOneValue(state: MutableState<Boolean>) = state.value

/**
 * Assigning state.value goes through Compose snapshot state, so composables that read this state
 * recompose.
 */
private fun setSensorConfigListOneValue(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Battery Level row. Its Switch takes no enabled argument and its label is never dimmed, so it
 * stays usable whatever the view model holds. mainViewModel is not read here.
 */
@Composable
fun SensorConfigListTwo(mainViewModel: permissionViewmodel) {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
    ) {
        val (sensorRef, toggleRef) = createRefs()

        // Linking both top and bottom to the parent centres the label block vertically, and start
        // pins it to the left padding edge.
        val sensorModifier =
            Modifier.constrainAs(sensorRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        Box(
            modifier = sensorModifier,
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // IntrinsicSize.Max sizes this inner row to its contents' natural width, so the
                // icon and the label are not squeezed.
                Row(
                    modifier =
                        Modifier.width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // size(26dp) is applied before padding(end = 12dp), so the image is drawn in a
                    // 14dp-wide, 26dp-tall area inside a 26dp box.
                    Image(
                        painter = painterResource(id = R.drawable.dp_battery),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(26.dp)
                                .padding(end = 12.dp),
                    )

                    Text(
                        text = "Battery Level",
                        style =
                            TextStyle(
                                fontSize = 14.sp,
                                fontFamily =
                                    FontFamily(Font(R.font.zoho_puvi_semibold)),
                                color = Color.White,
                            ),
                    )
                }
            }
        }

        // Mirrors the label's constraints on the end side, which keeps the switch at the right and
        // vertically centred.
        val toggleModifier =
            Modifier.constrainAs(toggleRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

        // Prefs is read only when this composable first enters composition, defaulting to true
        // when "isBatteryLevel" is unset. Toggling stores the new value.
        val batteryCheckedState = remember { mutableStateOf(Prefs.getBoolean("isBatteryLevel", true)) }

        // Only enabled colours are given. Disabled colours would fall back to SwitchDefaults, but
        // this switch is never disabled.
        Switch(
            checked = batteryCheckedState.value,
            onCheckedChange = SensorConfigListTwoCheckedListener(batteryCheckedState),
            modifier = toggleModifier,
            colors =
                SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF017DDB),
                    checkedTrackColor = Color(0xFFD4EAFF),
                    uncheckedThumbColor = Color(0xFFB9BECE),
                    uncheckedTrackColor =
                        Color(0xFFD1DCE7).copy(
                            alpha = 0.3f,
                        ),
                ),
        )
    }
}

/**
 * Shared start-side constraints that pin to the left, centre between parent top and bottom, and
 * wrap content width. Any row that declares a local sensorModifier shadows this one inside its own
 * body.
 */
val sensorModifier: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    this.top.linkTo(parent.top)
    this.bottom.linkTo(parent.bottom)
    width = Dimension.wrapContent
    }
/**
 * The end-side counterpart of sensorModifier: pinned to the right, vertically centred, wrapping
 * content width. Local declarations with the same name shadow it.
 */
val toggleModifier: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
        this.top.linkTo(parent.top)
        this.bottom.linkTo(parent.bottom)
        width = Dimension.wrapContent
    }
/**
 * Pressure row. When mainViewModel.barometer is null, the label drops to 30 percent alpha and the
 * switch is disabled with faded checked colours.
 */
@Composable
fun SensorConfigListThree(mainViewModel: permissionViewmodel) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)
        ) {
            val (firstText, switch) = createRefs()
            val sensorModifier = Modifier.constrainAs(firstText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            }
            Box(modifier = sensorModifier, contentAlignment = Alignment.Center) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Row(modifier = Modifier.width(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.dp_pressure_blue),
                            contentDescription = "",
                            modifier = Modifier
                                .size(26.dp)
                                .padding(end = 12.dp)
                        )
                        // The label's alpha is 1f when a barometer exists and 0.3f otherwise. That
                        // is the only visual hint besides the disabled switch.
                        Text(text = "Pressure", style = TextStyle(color = Color.White.copy(alpha = if (mainViewModel.barometer != null) 1f else 0.3f), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
                    }
                }
            }
            val toggleModifier = Modifier.constrainAs(switch) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            }
            // Without a barometer the flag is stored off; with one, the stored choice stays.
            if (mainViewModel.barometer == null) {
                Prefs.putBoolean("isPressure", false)
            }
            // The initializer runs only on first composition; toggles store the new value.
            var checked by remember {
                // The false write above runs before this initializer, so a missing barometer
                // always reads false here. With a barometer present, an unset key reads true.
                // Example: no barometer means isPressure is written false, getBoolean returns
                // false, and the switch starts off.
                mutableStateOf(
                    if (mainViewModel.barometer != null) Prefs.getBoolean(
                        "isPressure",
                        true
                    ) else Prefs.getBoolean("isPressure", false)
                )
            }
            // Toggling updates both the local state and isPressure, so a later first composition
            // reads the same choice back. Disabled colours are set only for the checked state, and
            // the unchecked disabled look comes from SwitchDefaults.
            Switch(checked = checked,
                onCheckedChange = {
                    checked = it
                    Prefs.putBoolean("isPressure", it)
                }, modifier = toggleModifier, enabled = if (mainViewModel.barometer != null) true else false, colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF017DDB),
                    checkedTrackColor = Color(0xFFD4EAFF),
                    uncheckedThumbColor = Color(0xFFB9BECE),
                    uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f),
                    disabledCheckedThumbColor = Color(0xFF017DDB).copy(alpha = 0.3f),
                    disabledCheckedTrackColor = Color(0xFFD4EAFF).copy(alpha = 0.3f),
                )
            )
        }
    }

// Row with the step detection icon, label and a switch that requests the step permissions.
@Composable
fun SensorConfigListFour(mainViewModel: permissionViewmodel){
    // Denials are counted in Prefs "StepPermission"; after one, the switch offers the app settings.
    val stepclickCount = remember { Ref.IntRef().apply { element = Prefs.getInt("StepPermission", 0) } }
    // The Activity cast throws if the context is not an Activity. This Activity's packageName and
    // startActivity are used for the settings intent below.
    val context = LocalContext.current as Activity
    // Passed to the toggle handler as a MutableState. While it holds true, the dialog below is
    // composed.
    val openSettingsDialogReq = remember {
        mutableStateOf(false)
    }

    // Dialog that sends the user to the app's system settings page.
    if (openSettingsDialogReq.value){
        // A true answer clears the flag before launching settings, so the dialog is not shown
        // again on return. A false answer only clears it. The else-if branch is reached exactly
        // when open is false.
        AlterPage { open ->
            if (open){
                openSettingsDialogReq.value = false
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package-scheme URI names this app, which is how
                // ACTION_APPLICATION_DETAILS_SETTINGS picks the page to open.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } else if (!open){
                openSettingsDialogReq.value = false
            }
        }
    }

    ConstraintLayout((Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp))) {
        val (step, stepToggle) = createRefs()

        // Top and bottom links centre the label vertically, and start pins it to the left.
        val sensorModifier = Modifier.constrainAs(step) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        Box(modifier = sensorModifier,
            contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.Start ,
                verticalAlignment = Alignment.Top){
                Row(modifier = Modifier.width(IntrinsicSize.Max) ,
                    horizontalArrangement = Arrangement.Start ,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.step_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(end = 12.dp))
                    Text(text = "Steps",
                        style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)), color = Color.White))
                }
            }

        }

        val toggleModifier = Modifier.constrainAs(stepToggle) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // Without a step sensor the flag is stored off; with one, the stored choice stays.
        if (mainViewModel.step_Detected == null) {
            Prefs.putBoolean("isSteps", false)
        }

        // The switch starts on only when every step permission is granted.
        val stepState = remember {
            // The grant check uses the application context. all returns true for an empty list, so
            // with no step permissions the switch follows the stored isSteps flag, which defaults
            // to true. Any ungranted permission forces false without writing isSteps.
            getStepPermission().let { allPermisions ->
                val isAllEnabled = allPermisions.all {
                    ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
                }

                val value = if (isAllEnabled) {
                    Prefs.getBoolean("isSteps", true)
                } else {
                    false
                }

                mutableStateOf(value)
            }
        }

        // RequestMultiplePermissions delivers a map from each permission name to whether it was
        // granted. That map goes to the result handler together with the switch state and the
        // denial counter. The launcher is created on every composition and handed to the toggle
        // handler to launch.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult = SensorConfigListFourPermissionResultHandler(stepState, stepclickCount))

        // enabled depends only on step_Detected. Permission state affects only whether the switch
        // starts checked.
        Switch(
            checked = stepState.value,
            onCheckedChange = SensorConfigListFourToggleHandler(stepState, permissionLauncher, openSettingsDialogReq),
            modifier = toggleModifier,
            enabled = mainViewModel.step_Detected != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xff017ddb),
                checkedTrackColor = Color(0xffd4eaff),
                uncheckedThumbColor = Color(0xffb9bece),
                uncheckedTrackColor = Color(0xffd1dce7).copy(alpha = 0.3f)
            ))
    }
}

// Accelerometer row of the sensor list: a constraint layout with an icon and label
// on the left and a switch on the right, whose state is kept in preferences and
// follows the view model.
@Composable
fun SensorConfigListfive(mainViewModel: permissionViewmodel){
    // The layout matches the other rows, but constraints are given as ConstrainScope lambdas
    // passed to constrainAs(ref, lambda).
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
    ) {
        val (boxRef,toggleRef) = createRefs()
        // These local lambdas shadow the top-level sensorModifier and toggleModifier and leave
        // width at its default instead of setting wrapContent.
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Box(modifier = Modifier.constrainAs(boxRef, sensorModifier),contentAlignment = Alignment.Center){
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Row(modifier = Modifier.width(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.dp_accelero), contentDescription = "", modifier = Modifier
                        .size(26.dp)
                        .padding(end = 12.dp))
                    Text(text = "Accelerometer", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))
                }
            }
        }

        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        val toggle = Modifier.constrainAs(toggleRef, toggleModifier)

        // Without an accelerometer the flag is stored off; with one, the stored choice stays.
        if (mainViewModel.accelerometer == null){
            Prefs.putBoolean("isAccelerometer",false)
        }
        // remember reads the preference only on first composition. Toggling stores the new value.
        val checkedState = remember { mutableStateOf(Prefs.getBoolean("isAccelerometer", true)) }
        // Enabled only when an accelerometer exists. In that case the false write above comes
        // before remember's first read, so the switch starts off.
        Switch(
            checked = checkedState.value,
            onCheckedChange = SensorConfigListfiveCheckedListener(checkedState),
            modifier = toggle,
            enabled = mainViewModel.accelerometer != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(0.3f)
            )
        )

    }
}

// Brightness row: an icon, a label and a toggle switch inside a constraint layout.
@Composable
fun SensorConfigListSix(mainViewModel: permissionViewmodel){
    ConstraintLayout (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 4.dp, bottom = 4.dp)
    ){
        // textref holds the icon and label, and swref holds the switch.
        val (textref,swref) = createRefs()

        // Label sits at the start, the switch at the end, both centred vertically.
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }

        Box (modifier = Modifier
            .constrainAs(textref, sensorModifier),
            contentAlignment = Alignment.Center){
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){

                Row(modifier = Modifier.width(IntrinsicSize.Max),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

                    // Unlike the Image calls in other rows, Icon recolours the drawable with the
                    // 0xFF017DDB tint.
                    Icon(painter = painterResource(id = R.drawable.dp_bright), contentDescription = "", modifier = Modifier
                        .size(26.dp)
                        .padding(end = 12.dp), tint = Color(0xFF017DDB)
                    )
                    Text(text = "Brightness", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))))

                }

            }

        }

        // The initial state comes from the stored "isBrightness" flag and defaults to true when
        // the key is absent. remember reads it only on first composition; toggling stores the
        // new value.
        if (mainViewModel.light == null) {
            Prefs.putBoolean("isBrightness", false)
        }
        // The write above happens before this read, so without a light sensor the switch starts
        // off. With one, an unset key starts it on.
        val checked = remember {
            mutableStateOf(Prefs.getBoolean("isBrightness",true))
        }

        // enabled follows mainViewModel.light, the same field that triggers the false write above.
        // Changes go to SensorListSixStateListener with this same state object.
        Switch(
            checked = checked.value,
            onCheckedChange = SensorListSixStateListener(checked),modifier = Modifier
                .constrainAs(swref, toggleModifier),
            enabled = mainViewModel.light != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(color = 0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)
            )
        )
    }

}

// PIR sensor row with a switch that is only enabled when a proximity sensor is available.
@Composable
fun SensorConfigListSeven(mainViewModel: permissionViewmodel) {
    // PIR row, built with ConstrainScope lambdas like the accelerometer row.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)) {
        val (row, switch) = createRefs()
        val sensorModifier: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        val toggleModifier: ConstrainScope.() -> Unit = {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        // The local lambdas vertically centre the label block and pin it to the start.
        Box(modifier = Modifier.constrainAs(row, sensorModifier), contentAlignment = Alignment.Center,) {
            Row(modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Row(
                    modifier = Modifier
                        .width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.dp_pir),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(end = 12.dp)
                    )
                    Text(
                        text = "PIR",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp, fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_semibold
                                )
                            )
                        ),
                    )
                }
            }
        }
        // Without a proximity sensor the flag is stored off; with one, the stored choice stays.
        if(mainViewModel.proximity == null)
            Prefs.putBoolean("isPir",false)
        // remember reads Prefs only on first composition. Toggling stores the new value.
        val checkedState = remember { mutableStateOf(Prefs.getBoolean("isPir",true)) }
        // enabled tracks mainViewModel.proximity, the same null check that clears isPir above, so
        // the flag and the switch's availability stay consistent.
        Switch(
            checked = checkedState.value,
            enabled = mainViewModel.proximity != null,
            onCheckedChange = SensorListSevenStateListener(checkedState),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)

            ),
            modifier = Modifier.constrainAs(switch, toggleModifier)
        )

    }
}

/**
 * Elevation row. Its switch follows location permissions rather than a view-model sensor field and
 * takes no enabled argument, so it stays interactive. mainViewModel is not read.
 */
@Composable
fun SensorConfigListEight(mainViewModel: permissionViewmodel) {
    // The MutableState object goes to the toggle handler, and the delegated openSetting is the
    // local read and write view of it.
    val openSettingState = remember { mutableStateOf(false) }
    var openSetting by openSettingState
    // Denials are counted in Prefs "LocationPermission"; after two, the switch offers the app settings.
    val mapClickCount = remember { Ref.IntRef().apply { element = Prefs.getInt("LocationPermission", 0) } }
    // The Activity cast throws if the context is not an Activity. It supplies packageName and
    // startActivity for the settings intent.
    val activity = LocalContext.current as Activity
    if (openSetting)
        // AlterPage answers with a Boolean. Both branches clear openSetting first, and true also
        // opens this app's system details settings page.
        AlterPage(
            {
                when {
                    !it -> {
                        openSetting = false
                    }

                    it -> {
                        openSetting = false
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)

                    }

                }
            })
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(start = 24.dp,top = 4.dp,end = 24.dp,bottom = 4.dp)) {
        val (value,switch) = createRefs()
        // Only top is linked vertically, so the label sits at the top of the row instead of being
        // centred.
        val sensorModifier = Modifier.constrainAs(value) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
        Box(modifier = sensorModifier, contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,modifier = Modifier) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,modifier = Modifier.width(IntrinsicSize.Max)) {
                    Image(painter = painterResource(id = R.drawable.altitude_icon), contentDescription = "",modifier = Modifier.size(26.dp).padding(end = 12.dp))
                    Text(
                        text = "Elevation", style = androidx.compose.ui.text.TextStyle(
                            color = Color.White, fontSize = 14.sp,fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold))
                        )
                    )
                }
            }
        }
        // The switch links only top and end, so it aligns with the row's top edge instead of being
        // centred like the switches in other rows.
        val toggleModifier = Modifier.constrainAs(switch) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
        // The toggle starts on only when every location permission is granted and the saved preference allows it.
        val switchClick = remember {
            // The loop stops at the first ungranted permission, and an empty list leaves
            // initialState true. Example: if one of two location permissions is denied, the result
            // is false and isAltitude is never read.
            var initialState = true
            for (permission in getLocationPermission()) {
                if (ContextCompat.checkSelfPermission(
                        ZohoSimulator.applicationContext(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    initialState = false
                    break
                }
            }
            if (initialState) {
                initialState = Prefs.getBoolean("isAltitude", true)
            }
            androidx.compose.runtime.mutableStateOf(initialState)
        }
        // This runs on every composition, so whenever the switch is off, after a denial or a
        // toggle-off, isAltitude is rewritten false. A later first composition then starts off
        // even if permissions are granted by then.
        if (!switchClick.value) {
            Prefs.putBoolean("isAltitude",false)
        }
        // The result map of permission name to granted flag goes to the result handler together
        // with the switch state and the denial counter from Prefs LocationPermission.
        val permission = rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = SensorConfigListEightPermissionResultHandler(switchClick, mapClickCount))
        // With no enabled argument, every tap reaches SensorConfigListEightToggleHandler with the
        // state, the launcher and the dialog flag.
        Switch(
            checked = switchClick.value,
            onCheckedChange = SensorConfigListEightToggleHandler(switchClick, permission, openSettingState),
            modifier = toggleModifier,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF),
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(alpha = 0.3f)
            )
        )
    }
}

/**
 * Gyroscope row. When mainViewModel.gyroscope is null, the label drops to 30 percent alpha like
 * the pressure row's, but no disabled colours are set for the switch.
 */
@Composable
fun SensorConfigListNine(mainViewModel: permissionViewmodel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp, 4.dp, 24.dp, 4.dp),
    ) {
        val (sensor, toggle) = createRefs()
        // centerVerticallyTo links both top and bottom to the parent, which matches the
        // top-and-bottom links used in other rows.
        val sensorModifier = Modifier.constrainAs(sensor) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }

        // content is passed as a named argument here, and it works the same as the trailing lambda
        // used in other rows.
        Box(
            contentAlignment = Alignment.Center,
            modifier = sensorModifier,
            content = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.dp_gyro_blue),
                            contentDescription = "",
                            modifier = Modifier
                                .size(26.dp)
                                .padding(end = 12.dp)
                        )
                        Text(
                            text = "Gyroscope",
                            style = TextStyle(
                                color = Color.White.copy(alpha = if (mainViewModel.gyroscope != null) 1f else 0.3f),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),
                            )
                        )
                    }
                }
            }
        )

        // Pinned to the end and vertically centred, mirroring the label's constraints.
        val toggleModifier = Modifier.constrainAs(toggle) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }

        // Without a gyroscope the flag is stored off; with one, the stored choice stays.
        if (mainViewModel.gyroscope == null) {
            Prefs.putBoolean("isGyro", false)
        }

        // Toggle starts from the stored preference and is only enabled when a gyroscope exists
        val state = remember { mutableStateOf(Prefs.getBoolean("isGyro", true)) }

        // Toggling stores the new value in "isGyro".
        Switch(
            checked = state.value,
            onCheckedChange = SensorConfigListNineGyroHandler(state),
            enabled = mainViewModel.gyroscope != null,
            colors = SwitchDefaults.colors(
                uncheckedThumbColor = Color(0xFFB9BECE),
                uncheckedTrackColor = Color(0xFFD1DCE7).copy(0.3f),
                checkedThumbColor = Color(0xFF017DDB),
                checkedTrackColor = Color(0xFFD4EAFF)
            ),
            modifier = toggleModifier
        )
    }
}
